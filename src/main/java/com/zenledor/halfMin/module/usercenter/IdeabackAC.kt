/*
 * A feedback screen that loads a list of feedback types, lets the user pick one from an overlay,
 * and sends the chosen type, the app version name and the typed text. onCreate sizes the
 * navigation bar, hides the overlay v0, wires the clicks and then calls loadStart. A successful
 * dictionary reply is stored in dictHa, and updateView turns it into numbered rows and preselects
 * the first entry into mValue. saveDo only sends once mValue holds a number. The back action
 * closes the overlay first if it is fully shown.
 */
package com.zenledor.halfMin.module.usercenter

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.KeyboardktUtils
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.animHide
import com.zenledor.halfMin.base.fsm
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.bean.UserBean
import com.zenledor.halfMin.module.main.DaHaq
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.gsoner
import com.zenledor.halfMin.module.main.NetHa
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.HttpMsgConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.BigTextV

//意见反馈
class IdeabackAC : BaseMvpActivity<BasePresenter<*>?>() {


    /**
     * Holds the last dictionary reply whose code was "200"; updateView reads its data list.
     */
    var dictHa= DaHaq()
    /**
     * Selected type value, empty until the list arrives; saveDo turns it into the request's type
     * with toIntOrNull.
     */
    var mValue=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ideaback_ac);
        ButterKnife.bind(this)

        with(navV){
            // Bar height is 46dp plus the status bar height capped at 40dp, e.g. 24dp gives 70dp
            // and 50dp gives 86dp.
            val topHeight=ConvertUtils.px2dp(UiUtil.getStatusBarHeight(tac()).toFloat())
            layoutParams.height=ConvertUtils.dp2px(46f)+ConvertUtils.dp2px(minOf(topHeight,40).toFloat())
        }

        // The overlay starts transparent and gone, so bakcDo treats it as closed until v0Grow
        // runs.
        with(v0){
            alpha=0f
            visibility = View.GONE
        }
        with(saveBtn){
            nameL.setText("保存")
           setOnClickListener {
               saveDo()
           }
        }
        typeV.setOnClickListener {
            v0Grow()
        }
        typeET.setOnClickListener {
            v0Grow()
        }
        v0.setOnClickListener {
            v0Hide()
        }
        v1.setOnClickListener {

        }
        loadStart()
    }

    @BindView(R.id.navV)
    lateinit var navV: View

    fun v0Grow() {
        // Hides the keyboard while the overlay grows, so the type list is not covered.
        v0.animGrow()
        KeyboardktUtils.hideKeyboard(v0)
    }
    fun v0Hide() {
        v0.animHide()
        // Visibility changes only after 300 ms, so the hide animation can play before the view
        // leaves the layout.
        afterUIDo(300){  v0.visibility = View.GONE }
    }

    @BindView(R.id.contET)
    lateinit var contET: EditText

    @BindView(R.id.typeET)
    lateinit var typeET: EditText

    @BindView(R.id.v0)
    lateinit var v0: View


    @BindView(R.id.saveBtn)
    lateinit var saveBtn: BigTextV


    @BindView(R.id.typeV)
    lateinit var typeV: View

    fun saveDo(){
        var ha= NetHa()
        // No type yet (the list has not come or failed): nothing is sent.
        ha.type=mValue.toIntOrNull() ?: return
        ha.version=AppUtils.getAppVersionName()
        // Content is sent as typed, even when empty.
        ha.content= contET.text.toString()

        // The request is tied to this screen through bindAutoDispose, and any error goes to ndEro.
        NetWork.api.commFeedback(ha)
            .compose(RxScheduler.Flo_io_main())
            .`as`(this.bindAutoDispose())
            .subscribe(object : HttpMConsumer<UserBean, Any>("getWeb") {
                override fun accept(v: Any) {
                    super.accept(v)
                    hideLoading()

                    // Only code "200" closes the screen; the thank-you message is posted 100 ms
                    // later. Any other code is only printed.
                    if (t.code == "200") {
                        finish()
                        afterUIDo(100){
                            "发送成功，感谢你的反馈".hudDo()
                        }
                    } else {
                        println("login userinfo ${t.tips}")
                    }
                }

            },ndEro)


    }

    @OnClick(R.id.navBackBtn)
    public  fun bakcDo(){

        // The overlay counts as open only at alpha exactly 1, so back closes it first and
        // otherwise leaves the screen.
        if(v0.alpha==1.0f){
            v0Hide()
            return
        }
        finish()
    }

    /**
     * Super is not called, so system back follows the same rule as the back button.
     */
    override fun onBackPressed() {
        bakcDo()
    }


    @BindView(R.id.v1)
    lateinit var v1: LinearLayout

    /**
     * Shared by both requests: it hides loading and shows the failed string.
     */
    var ndEro: HttpConsumer<Throwable, Throwable>
            = object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice"){

        override fun accept(v: Throwable?) {
            super.accept(v)
            hideLoading()
            getResources().getString(R.string.failed).hudDo()
        }
    }

    fun updateView() {
        // A single params object, 30dp tall with a 30dp bottom margin, is shared by every row.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(30f))
        layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(30f))
        var i=0;
        for (item in dictHa.data) {
            // The first entry is preselected; with an empty list mValue stays empty and saving
            // sends nothing.
            if(i==0){
                typeET.setText(item.name);

                mValue=item.value
            }

            // The counter rises before the label is set, so entries A and B read "1、A" and "2、B".
            i++;
            val  textV=TextView(tac())
           v1.addView(textV)
            textV.setPadding(ConvertUtils.dp2px(10f),0,ConvertUtils.dp2px(10f),0 )

            textV.setText("${i}、${item.name}")
            textV.textSize=15f
            textV.setTypeface(fsm)
            textV.setIncludeFontPadding(false)
            textV.maxLines=1
            textV.setTextColor(ContextCompat.getColor(tac(),R.color.white))
            textV.setLayoutParams(layoutParams)
            // A row tap sets both the shown name and mValue, then closes the overlay.
            textV.setOnClickListener {
                  typeET.setText(item.name)
                mValue=item.value
                v0Hide()
            }

        }


    }
    /*
  请求数据
   */
    fun loadStart() {

        NetWork.api.commDictionary(100100).
        compose(RxScheduler.Flo_io_main())
            .`as`(this.bindAutoDispose())
            .subscribe(object : HttpMsgConsumer<Haq, Any>() {
                override fun accept(v: Any) {
                    // The reply is written to JSON and read back as DaHaq; malformed JSON becomes
                    // null and is ignored.
                    var data= try {
                        gsoner.fromJson(GsonUtils.toJson(v), DaHaq::class.java)
                    } catch ( ex:JsonSyntaxException){
                        null
                    }
                    if(data==null) return
                    // Replies with other codes leave dictHa and the rows unchanged.
                    if (data.code == "200") {
                        dictHa=data
                        updateView()
                    }

                }

            },ndEro)
    }
}
