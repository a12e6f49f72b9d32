/*
 * Parses a raw request result into BaseNResponse<T> the same way as HttpMConsumer, taking T from
 * the subclass's first type argument and keeping the wrapper in t for getT. A string code equal to
 * NCode.login_time_out clears the stored session without throwing. Errors are handled more
 * quietly: with no network a toast is shown, and with a network the Throwable is ignored entirely,
 * with no log.
 */
package com.zenledor.halfMin.net;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenledor.halfMin.App;
import com.zenledor.halfMin.R;
import com.zenledor.halfMin.base.BaseView;
import com.zenledor.halfMin.bean.BaseNResponse;
import com.zenledor.halfMin.util.ParameterizedTypeImpl;
import com.zenledor.halfMin.util.SharePreferenceUtils;

import io.reactivex.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Consumer基类
 */

public abstract class HttpNConsumer<T, V> implements Consumer<V> {
    public final static String MILLIONAIRE_HTTP = "test_http1";

    private long startTime;
    private String key;
    public BaseNResponse<T> t;

    protected HttpNConsumer(String cmdId) {
        this.key = cmdId;
        startTime = System.currentTimeMillis();
    }

    protected HttpNConsumer(String cmdId, final BaseView view) {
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

            } else {
                // An anonymous HttpNConsumer<String, Object> yields BaseNResponse<String> as the
                // parse target; a subclass without type arguments skips parsing.
                Type type = getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                    Type type1 = types[0];
                    Type t1 = new ParameterizedTypeImpl(BaseNResponse.class, new Type[]{type1});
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
     * Holds the last parsed response, or null before any.
     */
    public BaseNResponse<T> getT() {
        return t;
    }

}
