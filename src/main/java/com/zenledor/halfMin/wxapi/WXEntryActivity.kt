package com.zenledor.halfMin.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.bean.LoginBean
import com.zenledor.halfMin.module.login.loginvc
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.module.main.jjjid
import com.zenledor.halfMin.module.main.wxapi
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler

/**
 * WeChat's SDK hands every answer (login, share) to this activity. A granted login sends its code to
 * the login call and hands the answer to LoginActivity.loginOKDo; any other answer just closes it.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (wxapi?.handleIntent(intent, this) != true) finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (wxapi?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val ha = NetHa()
            ha.wechatCode = resp.code
            ha.jiguangRegistrationId = jjjid
            NetWork.api.login(ha).compose(RxScheduler.Flo_io_main())
                .subscribe(object : HttpMConsumer<LoginBean, Any>("login") {
                    override fun accept(v: Any) {
                        super.accept(v)
                        if (t.code == "200") loginvc?.loginOKDo(t.data!!) else t.tips.toString().hudDo()
                    }
                }, object : HttpConsumer<Throwable, Throwable>("login") {})
        }
        finish()
    }
}
