/*
 * Search screen. onCreate binds the views, wires the back, scan, clear and search controls,
 * connects the three FindPartV sections and starts findInit, whose data goes into the top-level
 * findHa and reloads the industry and for-you parts. Picking a history or for-you entry runs
 * historyDo, which fills the box and calls findDo. findDo records the query, asks findTab for its
 * type, stores fruitTabidx and findStr, then opens FruitsAC. A layout listener switches the back
 * label between "返回" and "取消" as the keyboard opens and closes, gated by isKeysirEnable.
 */
package com.zenledor.halfMin.module.find

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.KeyboardktUtils
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.FindBean
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.TopicAdListAC
import com.zenledor.halfMin.module.main.winH
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpMConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.ListDataSave

class FindAC:BaseMvpActivity<BasePresenter<*>?>(){


    @BindView(R.id.backBtn)
    lateinit var backBtn: TextView
    @BindView(R.id.v0)
    lateinit var v0: View
    @BindView(R.id.v1)
    lateinit var v1: LinearLayout
    @BindView(R.id.top_view)
    lateinit var mTopView: View
    @BindView(R.id.industryV)
    lateinit var industryV: FindPartV
    @BindView(R.id.foryouV)
    lateinit var foryouV: FindPartV
    @BindView(R.id.historyV)
    lateinit var historyV: FindPartV
    lateinit var mDataSir: ListDataSave
    @BindView(R.id.saoBtn)
    lateinit var saoBtn: ImageView
    @BindView(R.id.searchTF)
    lateinit var searchTF: EditText
    @BindView(R.id.etClearBtn)
    lateinit var etClearBtn: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.find_ac)
        ButterKnife.bind(this)
        setSystemViewHeight(mTopView)
        findac = this
        mDataSir = ListDataSave(this, findHistory)
        backBtn.setOnClickListener {
            vibrate()
            // The label doubles as state: on "返回" the tap leaves the screen; otherwise it only
            // hides the keyboard and resets the label.
            if(backBtn.text=="返回"){
                finish()
            }else{
                KeyboardktUtils.hideKeyboard(v1)
                backBtn.setText("返回")
            }
        }

        saoBtn.setOnClickListener {
            vibrate()
            toSao()
        }
        // Tapping an industry topic opens TopicAdListAC with the topic's id and title as extras.
        industryV.industryDoBlock = {
            val intent = Intent(tac(), TopicAdListAC::class.java)
            System.out.println("idd ${it.id}")
            intent.putExtra("topicId",it.id)
            intent.putExtra("topicStr",it.title)
            tac().startActivity(intent)
        }
        foryouV.strDoBlock = {
            historyDo(it)
        }
        // historyV receives the for-you part and the history store before loadStart(0) runs.
        historyV.foryouV = foryouV
        historyV.mDataSir = mDataSir
        historyV.loadStart(0)
        historyV.strDoBlock = {
            historyDo(it)
        }

        KeyboardktUtils.showSoftInput(searchTF)
        // An empty box is ignored, but the event is still consumed.
        searchTF.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                //说明用户点击了搜索
                if(searchTF.text.toString()!=""){findDo()}
                return@OnEditorActionListener true
            }
            false
        })

        searchTF.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                // The clear button shows only while the box has text; it starts hidden because no
                // text change fires before typing.
                if (s.length == 0) {
                    etClearBtn.visibility = View.GONE
                } else {
                    etClearBtn.visibility = View.VISIBLE
                }
            }
        })

        etClearBtn.visibility = View.GONE
        etClearBtn.setOnClickListener {
            searchTF.setText("");
        }
        v0.setOnClickListener {
            KeyboardktUtils.hideKeyboard(v0)
        }

        v1.viewTreeObserver.addOnGlobalLayoutListener { //回调
            val r = Rect()
            v1.getWindowVisibleDisplayFrame(r)
            // Screen height hidden below the visible frame; e.g. winH() 2000 and r.bottom 1200
            // give 800, above 200, so the label becomes "取消"; r.bottom 1950 gives 50 and it
            // reverts.
            val heightDifference = winH() - r.bottom
            // Skipped until onResume's callback enables it, so layout passes while the screen
            // opens don't flip the label.
            if(isKeysirEnable){
                // a gap of more than 200px means the soft keyboard is open
                if (heightDifference > 200) {
                    backBtn.setText("取消")
                } else {
                    backBtn.setText("返回")
                } }

         }
        // Runs here before findInit answers and again in ndC once findHa is set.
        updateView()
        loadStart()

    }

    var isKeysirEnable = false
    override fun onResume() {
        super.onResume()
        // Reset on every resume and set true only in the callback given to afterUIDo with 500.
        isKeysirEnable = false
        afterUIDo(500,{
            isKeysirEnable = true
        })
    }

    private fun updateView(){
        industryV.loadStart(1)
        foryouV.loadStart(2)
    }


    fun historyDo(str:String){

        // Fills the box with the caret at the end, then searches exactly as typing would.
        searchTF.setText(str.toCharArray(), 0, str.length)
        searchTF.setSelection(str.length)
        findDo()
    }
    fun findDo(){
        // Added to history before the request, so it is recorded even if findTab fails.
        historyV.addStr(searchTF.text.toString())
        KeyboardktUtils.hideKeyboard(v1)
        // Reset first so a failed request leaves 0; mainType counts from one, e.g. 3 gives
        // fruitTabidx 2.
        fruitTabidx = 0
        findStr= searchTF.text.toString()
        NetWork.api.findTab(findStr)
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(object : HttpMConsumer<Haq, Any?>("FindBea") {
                override fun accept(v: Any?) {
                    super.accept(v)
                    fruitTabidx = t.data.mainType-1
                    val intent = Intent(tac(), FruitsAC::class.java)
                    startActivity(intent)
                    // Zero for both animations opens FruitsAC without a transition.
                    overridePendingTransition(0, 0);
                }
            },ndEro)

    }

    private fun loadStart(){
        NetWork.api.findInit()
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(ndC,ndEro)
    }
    /**
     * Handler for findInit: on "200" the data goes to findHa and the parts reload; otherwise only
     * the tips field is printed.
     */
    var ndC:HttpMConsumer<FindBean,Any?> = object :HttpMConsumer<FindBean,Any?> ("FindBea"){
        override fun accept(v: Any?) {
            super.accept(v)
            hideLoading()
            if (t.code == "200") {
                findHa = t.data
                updateView()
            } else {
                println("" + t.tips)
            }
        }

    }
    /**
     * Error handler shared by findInit and findTab.
     */
    var ndEro:HttpConsumer<Throwable,Throwable> =object :HttpConsumer<Throwable,Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        override fun accept(v: Throwable) {
            super.accept(v)
            hideLoading()
            resources.getString(R.string.failed).hudDo()
        }
    }




}

/**
 * findac is set in onCreate; findHa holds the latest findInit data.
 */
var findac  : FindAC?=null
var findHa  : FindBean?=null

val findHistory = "findHistory"
