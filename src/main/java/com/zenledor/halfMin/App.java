package com.zenledor.halfMin;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenledor.halfMin.base.NetKt;
import com.zenledor.halfMin.module.main.FourArKt;
import com.zenledor.halfMin.util.SharePreferenceUtils;

public class App extends Application {
    // App ids of the outside SDKs (share, pay, mini program)
    public static final String WX_APP_ID = "wx_halfmin_app_id";
    public static final String WB_APP_KEY = "wb_halfmin_app_key";
    public static final String WB_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String WB_SCOPE = "all";

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcodex's own auto-init (its manifest provider) is not merged
        Utils.init(this);
        String url = System.getProperty("halfMin.baseUrl");
        if (url != null) NetKt.setBaseUrl(url);
        // consent given on an earlier start
        if (!SharePreferenceUtils.getBoolean(this, "FIRST_AGREE", true)) sdksDo();
    }

    /**
     * Starts the outside SDKs, only after the user agreed (AgreeDG).
     */
    public void sdksDo() {
        FourArKt.wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        FourArKt.wxapi.registerApp(WX_APP_ID);
        FourArKt.mWBAPI = WBAPIFactory.createWBAPI(this);
        FourArKt.mWBAPI.registerApp(this, new AuthInfo(this, WB_APP_KEY, WB_REDIRECT_URL, WB_SCOPE));
    }
}
