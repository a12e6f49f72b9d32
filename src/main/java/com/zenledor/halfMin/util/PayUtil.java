/*
 * Sends a WeChat payment request for an order described by a WechatPayBean, through one shared
 * PayUtil instance. CheckWXPay creates the WeChat API handle for the bean's app id and checks that
 * the installed WeChat reports an API level at least the pay minimum. Only then does it pass the
 * bean to weChatPay, which copies the fields into a PayReq and sends it; otherwise the user sees a
 * toast. The api field is written by CheckWXPay and read by weChatPay, so each request goes
 * through the handle created in the same call.
 */
package com.zenledor.halfMin.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.zenledor.halfMin.bean.WechatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtil {
    public static final int PLACE_DEFAULT = 512;//默认
    public static final int PLACE_CART = 514;//购物车支付
    public static final int PLACE_RECHARGE = 513;//充值

    /**
     * A plain public field on the shared instance, so a value set by one caller stays for every
     * later caller until changed; it starts at PLACE_DEFAULT.
     */
    public int place = PLACE_DEFAULT;

    private static final PayUtil instance = new PayUtil();

    public static Handler mHandler;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private IWXAPI api;

    private PayUtil() {
    }

    static class AliPayHandler extends Handler {
        private Activity activity;

        public AliPayHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }
    public static PayUtil getInstance() {
        return instance;
    }


    /**
     * Builds a new API handle on every call, so a bean carrying a different app id gets its own
     * handle.
     */
    public void CheckWXPay(Activity activity, WechatPayBean wechatPayBean) {


        api = WXAPIFactory.createWXAPI(activity, wechatPayBean.getAppid());
        // Compares the installed WeChat's reported API level with the SDK's minimum for payment;
        // the test fails when WeChat is too old.
        boolean support = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        if (support) {
            weChatPay(wechatPayBean);
        } else {
            Toast.makeText(activity, "当前版本不支持微信支付，请升级微信后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信支付
     */
    private void weChatPay(WechatPayBean wechatPayBean) {

        Log.e("SHAN", "" + wechatPayBean.getAppid());//appid
        Log.e("SHAN", "" + wechatPayBean.getPrepayid());//prepayid
        Log.e("SHAN", "" + wechatPayBean.getNonceStr());//noncestr
        Log.e("SHAN", "" + wechatPayBean.getTimestamp());//timestamp
        Log.e("SHAN", "" + wechatPayBean.getPackageX());//packagex
        Log.e("SHAN", "" + wechatPayBean.getSign());//sign
        Log.e("SHAN", "" + wechatPayBean.getPartnerid());//partnerid

        PayReq req = new PayReq();
        req.appId = wechatPayBean.getAppid();
        req.prepayId = wechatPayBean.getPrepayid();
        req.nonceStr = wechatPayBean.getNonceStr(); //随机串
        req.timeStamp = wechatPayBean.getTimestamp(); //时间戳
        req.packageValue = wechatPayBean.getPackageX(); //扩展包
        req.sign = wechatPayBean.getSign(); //签名
        req.partnerId = wechatPayBean.getPartnerid(); //商家id
        // The boolean from sendReq is only logged; nothing here waits for or returns the payment
        // outcome.
        Log.e("SHAN", "" + api.sendReq(req));
    }
}
