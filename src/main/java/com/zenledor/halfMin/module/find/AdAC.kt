/*
 * Shows one ad looked up by id. toAd stores the id in the top-level adId and launches AdAC, and
 * loadStart later reads adId to request the ad detail. On code "200" the detail is bound into
 * mainV through LoadMainAdCellStart, the play button appears, and mainV grows in and becomes
 * clickable to play the ad. Any other code, or a network error, only shows a message.
 */
package com.zenledor.halfMin.module.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.module.main.LoadMainAdCellStart
import com.zenledor.halfMin.module.main.seeAdCell
import com.zenledor.halfMin.module.main.toPlay
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler

/**
 * Shared with AdAC, and each toAd call overwrites it, so the request uses whatever id was set
 * last.
 */
var adId = 0

fun toAd(id:Int){
    adId = id
    val intent = Intent(tac(),AdAC::class.java)
    tac().startActivity(intent)
}

class AdAC:BaseMvpActivity<BasePresenter<*>?>(){

    @BindView(R.id.navV)
    lateinit var navV: View
    @BindView(R.id.mainV)
    lateinit var mainV: View
    @BindView(R.id.tplayBtn)
    lateinit var tplayBtn: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_ac)
        ButterKnife.bind(this)
        showLoading()
        // Kept transparent so nothing shows before the detail loads; only the success path calls
        // animGrow on it.
        mainV.alpha = 0f
        loadStart()

    }

    fun loadStart(){
        NetWork.api.adDetail(adId)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<MainBean.AdvertHaq, Any?>("adId") {
                override fun accept(v: Any?) {
                    super.accept(v)
                    hideLoading()
                    if(t.code=="200"){
                        Ha =  t.data
                        // The holder wraps mainV itself, so the cell binding writes into this
                        // screen's views, and the same holder goes to seeAdCell on click.
                        var bh = BaseViewHolder(mainV)
                        LoadMainAdCellStart(bh,Ha)
                        tplayBtn.visibility = View.VISIBLE
                        mainV.animGrow()
                        mainV.setOnClickListener {
                            toPlay(Ha)
                            seeAdCell = bh
                        }
                    }else{
                        resources.getString(R.string.no_ad).hudDo()
                    }
                    }
            },object : HttpConsumer<Throwable,Throwable>("") {
                override fun accept(v: Throwable) {
                    super.accept(v)
                    hideLoading()
                    resources.getString(R.string.failed).hudDo()
                }
            })
    }

    /**
     * Assigned only in the success branch, before the click listener that reads it is set.
     */
    lateinit var Ha : MainBean.AdvertHaq

    @OnClick(R.id.backBtn)
    fun bakcDo(){
        finish()
        vibrate()
    }


}
