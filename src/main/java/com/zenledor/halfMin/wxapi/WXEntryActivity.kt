package com.zenledor.halfMin.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zenledor.halfMin.module.login.loginvc
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.module.main.wxapi

/**
 * WeChat's SDK hands every answer (login, share) to this activity. A granted login sends its code
 * through the open LoginActivity's login call; any other answer just closes it.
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
            loginvc?.loginDo(ha)
        }
        finish()
    }
}
