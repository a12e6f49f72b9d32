/*
 * Follows the same parsing path as HttpConsumer, but reads the result into BaseMResponse<T>, whose
 * code is a string. accept logs an error when the network is up and shows a toast when it is down.
 * For a response, the subclass's first type argument selects T, and the parsed wrapper is kept in
 * t for getT. A code equal to NCode.login_time_out clears the stored session, and unlike
 * HttpConsumer nothing is thrown, so accept returns normally.
 */
package com.zenledor.halfMin.net;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenledor.halfMin.App;
import com.zenledor.halfMin.R;
import com.zenledor.halfMin.base.BaseView;
import com.zenledor.halfMin.bean.BaseMResponse;
import com.zenledor.halfMin.util.Loger;
import com.zenledor.halfMin.util.ParameterizedTypeImpl;
import com.zenledor.halfMin.util.SharePreferenceUtils;

import io.reactivex.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 解析为 BaseMResponse 的 Consumer
 */

public abstract class HttpMConsumer<T, V> implements Consumer<V> {
    public final static String MILLIONAIRE_HTTP = "test_http0";

    private long startTime;
    private String key;
    public BaseMResponse<T> t;

    protected HttpMConsumer(String cmdId) {
        this.key = cmdId;
        startTime = System.currentTimeMillis();
    }

    protected HttpMConsumer(String cmdId, final BaseView view) {
        this.key = cmdId;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void accept(V t) throws Exception {
        double res = System.currentTimeMillis() - startTime;
        long second = (long) Math.ceil(res / 1000);
        if (t != null) {
            if (t instanceof Throwable) {
                boolean netWorkAvailable = NetUtils.isNetworkAvailable(App.getInstance());
                if (!netWorkAvailable) {
                    ToastUtils.showShort(R.string.net_work_error);
                    return;
                }
                Loger.e(MILLIONAIRE_HTTP, "a:" + t.toString());

            } else {
                // If the subclass leaves its type arguments unnamed, this check fails and t keeps
                // its previous value.
                Type type = getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                    Type type1 = types[0];
                    Type t1 = new ParameterizedTypeImpl(BaseMResponse.class, new Type[]{type1});
                    this.t = GsonUtils.fromJson(GsonUtils.toJson(t), t1);
                    // A login time-out means the stored session is no longer valid: the app is then logged out.
                    if (this.t != null && HttpConstants.NCode.login_time_out.equals(this.t.getCode())) {
                        SharePreferenceUtils.clearSession();
                    }

                }

            }
        }
    }

    /**
     * Null until a first response has been parsed successfully.
     */
    public BaseMResponse<T> getT() {
        return t;
    }

}
