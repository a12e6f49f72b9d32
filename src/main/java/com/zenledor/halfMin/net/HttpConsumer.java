/*
 * Base RxJava Consumer that turns a raw request result into a typed BaseResponse. accept receives
 * either a Throwable or the raw response value. Errors are only reported, while a response is
 * re-parsed with Gson into BaseResponse<T> and kept in the public field t, which getT returns
 * afterwards. T is found by reflection on the declared superclass, so a subclass must name its
 * type arguments, as an anonymous new HttpConsumer<String, Object>(id) {} does. A login time-out
 * code makes accept throw.
 */
package com.zenledor.halfMin.net;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenledor.halfMin.App;
import com.zenledor.halfMin.R;
import com.zenledor.halfMin.base.BaseView;
import com.zenledor.halfMin.bean.BaseResponse;
import com.zenledor.halfMin.util.Loger;
import com.zenledor.halfMin.util.ParameterizedTypeImpl;

import io.reactivex.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Consumer基类
 */

public abstract class HttpConsumer<T, V> implements Consumer<V> {
    public final static String MILLIONAIRE_HTTP = "testewrwe_http";

    private long startTime;
    private String key;
    public BaseResponse<T> t;

    protected HttpConsumer(String cmdId) {
        this.key = cmdId;
        startTime = System.currentTimeMillis();
    }

    protected HttpConsumer(String cmdId, final BaseView view) {
        this.key = cmdId;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void accept(V t) throws Exception {
        // Elapsed time since construction, rounded up to whole seconds: for example, 1500 ms gives
        // 1.5 and so 2.
        double res = System.currentTimeMillis() - startTime;
        long second = (long) Math.ceil(res / 1000);
        if (t != null) {
            if (t instanceof Throwable) {
                // For an error, a missing network shows a toast and stops; otherwise the error is
                // only logged, and it is not rethrown from here.
                boolean netWorkAvailable = NetUtils.isNetworkAvailable(App.getInstance());
                if (!netWorkAvailable) {
                    ToastUtils.showShort(R.string.net_work_error);
                    return;
                }
                Loger.e(MILLIONAIRE_HTTP, "a:" + t.toString());

            } else {
                // For an anonymous HttpConsumer<String, Object>, types[0] is String and t1 becomes
                // BaseResponse<String>. When the direct superclass carries no type arguments,
                // parsing is skipped and t keeps its previous value.
                Type type = getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                    Type type1 = types[0];
                    Type t1 = new ParameterizedTypeImpl(BaseResponse.class, new Type[]{type1});
                    this.t = GsonUtils.fromJson(GsonUtils.toJson(t), t1);
                    if (this.t != null) {
                        // getMsg() must not be null here. The exception thrown from this consumer ends the
                        // RxJava subscription and goes to its error handler.
                        if (this.t.getErrorCode() == HttpConstants.ErrorCode.login_time_out) {
                            ToastUtils.showShort(this.t.getMsg().toString());
                            throw new Exception();
                        }
                    }

                }
                Loger.e(MILLIONAIRE_HTTP, "b:" + t.toString());

            }
        }
    }

    /**
     * Null until a response has been parsed.
     */
    public BaseResponse<T> getT() {
        return t;
    }
}
