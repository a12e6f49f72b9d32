/*
 * Shows a detail screen for the shared playHa item: a header with its cover, brand, coupon and
 * like/collect/follow/replay/share buttons, above a paged RecyclerView of more items from
 * foryouList. onCreate binds views, builds the adapter and header, and fills the header through
 * loadView(true). onResume resets to page 1 and calls loadStart; ndC appends each page and ndEro
 * rolls the page back. Header buttons change playHa in place, redraw through loadBtns and report
 * the change with NetWork.api.userDo. State is shared with other code through globals such as
 * playHa, playac and freeideavc, and going back also finishes playac when it is set.
 */
package com.zenledor.halfMin.module.main

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenledor.halfMin.R
import com.zenledor.halfMin.base.BaseMvpActivity
import com.zenledor.halfMin.base.BasePresenter
import com.zenledor.halfMin.base.afterUIDo
import com.zenledor.halfMin.base.animGrow
import com.zenledor.halfMin.base.createBitmap
import com.zenledor.halfMin.base.hudDo
import com.zenledor.halfMin.base.isOuted
import com.zenledor.halfMin.base.tac
import com.zenledor.halfMin.base.UserDo
import com.zenledor.halfMin.base.vibrate
import com.zenledor.halfMin.bean.MainBean
import com.zenledor.halfMin.module.find.shopUseCoupId
import com.zenledor.halfMin.module.login.toLogin
import com.zenledor.halfMin.module.ourstory.toBrand
import com.zenledor.halfMin.net.HttpConsumer
import com.zenledor.halfMin.net.HttpNConsumer
import com.zenledor.halfMin.net.NetWork
import com.zenledor.halfMin.net.RxScheduler
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.DrawleftL
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wx.goodview.GoodView

/**
 * Holds no presenter logic of its own; every request is made directly against NetWork.api.
 */
class FreeideaAC : BaseMvpActivity<BasePresenter<*>>() {

    /**
     * Filled by ButterKnife.bind in onCreate; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.rv)    lateinit var rv: RecyclerView
    @BindView(R.id.backBtn)    lateinit var backBtn: ImageView
    @BindView(R.id.loginBtn)    lateinit var loginBtn: ImageView
    @BindView(R.id.loginV)    lateinit var loginV: RelativeLayout
    @BindView(R.id.refresh)    lateinit var mSmartRefreshLayout: SmartRefreshLayout
    @BindView(R.id.refreshFoot)    lateinit var refreshFoot : ClassicsFooter
    @BindView(R.id.imgV)    lateinit var imgV : ImageView

    /**
     * Set only by useDo, and only for coupons whose shopName is the store literal; shopUseDo
     * checks isInitialized before touching it.
     */
    lateinit var freeideaGetbtn: ImageView
    private var mQuickAdapter: FreeideaAdapter? = null
    var headView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.freeidea_ac)
        ButterKnife.bind(this)
        freeideaCellTp = 3
        // Keeps a global reference to this screen so code outside the activity can reach it, for
        // example to call shopUseDo.
        freeideavc = this

        (backBtn.layoutParams as ConstraintLayout.LayoutParams).topMargin = UiUtil.getStatusBarHeight(this)

        rv.layoutManager = LinearLayoutManager(this)
        mQuickAdapter = FreeideaAdapter(R.layout.freeidea_rvitem)
        rv.adapter = mQuickAdapter


        // The tapped row becomes the item to play, and playac is closed; playac is asserted
        // non-null here.
        mQuickAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MainBean.AdvertHaq
            toPlay(item)
            playac!!.finish()
        }

        // A zero title size and a negative drawable margin leave the footer showing little more
        // than its loading icon.
        refreshFoot.setTextSizeTitle(0f)
        refreshFoot.setDrawableMarginRight(-10f)
        // Only load-more is enabled: each pull moves curPage forward before requesting, and ndEro
        // moves it back if the request fails.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setOnLoadMoreListener { curPage++
            loadStart()
        }
        // loadView reads headView with !!, so the header must be inflated and added before
        // loadView runs.
        headView = layoutInflater.inflate(R.layout.freeidea_rvhead,null)
        mQuickAdapter!!.addHeaderView(headView!!)

        // Only the header is filled here; the first list page is requested from onResume, which
        // always follows onCreate.
        loadView(true)
    }


    override fun onResume() {
        super.onResume()

        // Each resume restarts at page 1 with an empty list, so rows from an earlier visit are not
        // shown twice.
        curPage = 1
        we = listOf()
        mQuickAdapter!!.setList(we)

        loadStart()
     }

    override fun onBackPressed() {
        super.onBackPressed()
        backDo()
    }

    /**
     * Closes the playac screen as well, so going back leaves both screens rather than returning to
     * playac.
     */
    @OnClick(R.id.backBtn)    fun backDo() {
        if (playac != null) {
            playac!!.finish()
        }

        finish()
    }


    /**
     * all collects every page received since the last page 1, while we holds only the newest page,
     * which is the part the adapter is given.
     */
    var all: List<MainBean.AdvertHaq> = listOf()
    var we: List<MainBean.AdvertHaq> = listOf()
    var curPage = 1
    /**
     * Reads the response through the inherited t after super.accept. For example, pages 1 and 2
     * with 20 rows each give all sizes of 20 and then 40, while the adapter gets 20 new rows each
     * time.
     */
    var ndC: HttpNConsumer<MainBean.AdvertHaq, Any> = object : HttpNConsumer<MainBean.AdvertHaq, Any>("foryouList") {
        @Throws(Exception::class)
        override fun accept(v: Any) {
            super.accept(v)
            hideLoading()
            mSmartRefreshLayout.finishLoadMore()
            if (t.code == "200") {
                // A page-1 response starts a new collection, so the page counter and all stay in
                // step after a resume.
                if (curPage == 1) all = listOf()
                all += t.data
                we = t.data
                println("uuds " + all.size)
                updateView()
            } else {
                println("" + t.tips)
            }
        }
    }
    var ndEro: HttpConsumer<Throwable, Throwable> = object : HttpConsumer<Throwable, Throwable>("/api/java-banquet-offer/portal/banquetScheme/getPayPrice") {
        @Throws(Exception::class)
        override fun accept(v: Throwable) {
            super.accept(v)
            hideLoading()
            // The failed page is asked for again by the next load-more.
            mSmartRefreshLayout.finishLoadMore()
            // The counter never falls below 1, so a failed first page leaves it at 1.
            if (curPage > 1) curPage--
            resources.getString(R.string.failed).hudDo()
        }
    }



    //get shop use
    fun shopUseDo() {
        // Only an open screen whose get button started the store use shows it used.
        if (isDestroyed || !::freeideaGetbtn.isInitialized) return
        // Marking the coupon used makes useDo ignore further taps and makes useBtnSet pick the
        // used image whenever the header is rebuilt.
        playHa.coupon.isIsUsed = true
        freeideaGetbtn.setImageResource(  R.mipmap.geted_shop  )
    }



    //loading
    fun loadView(anim : Boolean) {
        // While isOuted() is true, loginV takes taps with an empty listener so they do not reach
        // the header beneath, and only loginBtn leads to login. Coupon type 301 shows the overlay
        // after 500 ms, and any other type after 1500 ms.
        if (isOuted()) {
            loginV.setOnClickListener {  }
            loginBtn.setOnClickListener { toLogin() }

            afterUIDo( if(playHa.coupon.type == 301) 500 else 1500 ) {
                loginV.animGrow()
            }

            if(playHa.coupon.type == 301) {
                loginBtn.setImageResource(R.mipmap.login_no)
            }
        }
        else{
            loginV.visibility = View.GONE
        }

        Glide.with(imgV).load(playHa.coverPicUrl).apply(RequestOptions().transforms(FitCenter())).into(imgV)

        headView!!.apply {
            val v1 = findViewById<ConstraintLayout>(R.id.v1)
            val btnsV = findViewById<LinearLayout>(R.id.btnsV)
            val bv = findViewById<LinearLayout>(R.id.bv)

            //<-- get use
            val getBtn = findViewById<ImageView>(R.id.getBtn)
            val upBtn = findViewById<ImageView>(R.id.upBtn)
            val couponCell = findViewById<View>(R.id.couponCell)
            val couponV0 = couponCell!!.findViewById<View>(R.id.v0)
            useBtnSet(getBtn)
            getBtn.setOnClickListener { useDo(this@FreeideaAC,getBtn) }
            couponV0.setOnClickListener { useDo(this@FreeideaAC,getBtn) }

            // getBtn starts hidden. It becomes visible only in the coupon branch, either at once
            // or through coupVAnim, so in the 350 dp branch it stays transparent.
            getBtn.setAlpha(0f)

            // The coupon cell is hidden for type 301 or a coupon already taken, shrinking the
            // header to 350 dp; otherwise the header fills the window height so the coupon shows
            // on its own first.
            if(playHa.coupon.type == 301 || playHa.isIsGotCoupon) {
                v1.layoutParams.height = ConvertUtils.dp2px(350f)
                couponCell!!.visibility = View.GONE
            }
            else {
                v1.layoutParams.height = winH()
                couponCellLoadFreeidea(BaseViewHolder(couponCell!!), playHa)

                if(anim) coupVAnim(couponV0, btnsV, bv, upBtn, getBtn)
                else getBtn.setAlpha(1f)
            }
            //-->



            if(!playHa.isIsGotCoupon && !isOuted()) {
                println("getcoup1 $seeAdCell $playHa")
                playHa.isIsGotCoupon = true

                //loadCell
                if (seeAdCell != null) {
                    LoadMainAdCellStart(seeAdCell!!, playHa)
                }

                //use
                UserDo(playHa!!.id!!, 202)
                // The two UserDo calls and cvc!!.loginDo run one after another, 200 ms apart, so
                // loginDo starts about 400 ms after the 202 call.
                afterUIDo(200) {
                    UserDo(playHa!!.id, 203)

                    //login
                    afterUIDo(200) {
                        cvc!!.loginDo()
                    }

                }
            }


            val logoImgV = findViewById<ImageView>(R.id.logoImgV)
            Glide.with(logoImgV).load(  playHa.brand.logoUrl  )
                .apply(RequestOptions().transforms( CenterCrop(), RoundedCorners(ConvertUtils.dp2px(50f)) ))
                .into(logoImgV)
            logoImgV.setOnClickListener { toBrand(playHa.brand.id) }
            var nameBrandL = findViewById<TextView>(R.id.nameBrandL)
            // An empty chineseName shows only the English name; otherwise both are joined with a
            // space, such as "A B".
            if(playHa.brand.chineseName == "") nameBrandL.text = playHa.brand.englishName
            else nameBrandL.text = playHa.brand.chineseName + " " + playHa.brand.englishName

            val zanBtn = findViewById<DrawleftL>(R.id.zanBtn)
            val collectBtn = findViewById<ImageButton>(R.id.collectBtn)
            val replayBtn = findViewById<ImageButton>(R.id.replayBtn)
            val shareBtn = findViewById<ImageButton>(R.id.shareBtn)
            val followBtn = findViewById<ImageView>(R.id.followBtn)

            shareBtn.setOnClickListener {
                vibrate()
                toShare(playHa,imgV.createBitmap())
            }

            // All four buttons send their clicks to btnsDo, which finds the pressed one from the
            // view it is passed.
            loadBtns(collectBtn, zanBtn, followBtn)
            zanBtn.setOnClickListener { btnsDo(zanBtn, replayBtn, this@FreeideaAC,collectBtn,followBtn,it) }
            collectBtn.setOnClickListener { btnsDo(zanBtn, replayBtn, this@FreeideaAC,collectBtn,followBtn,it) }
            replayBtn.setOnClickListener { btnsDo(zanBtn, replayBtn, this@FreeideaAC,collectBtn,followBtn,it) }
            followBtn.setOnClickListener { btnsDo(zanBtn, replayBtn, this@FreeideaAC,collectBtn,followBtn,it) }
        }
    }



    private fun useDo(ac:FreeideaAC,getBtn : ImageView) {
        
        // Store coupons can be used only once: when one is already used, taps do nothing. Other
        // coupons open toUse on every tap.
        if(playHa.coupon.isIsUsed && playHa.coupon.shopName == "线下门店") return


        vibrate()
        
        
        if(playHa.coupon.shopName == "线下门店") {
            // The button and coupon id are kept so shopUseDo can later mark this coupon used and
            // swap the button image.
            ac.freeideaGetbtn = getBtn
            shopUseCoupId = playHa.coupon.id
            
            toUse(playHa.brand.id,playHa.coupon.shopUrl,playHa.coupon.originalMiniProgramId,playHa.coupon.shopName,true)

        } else {

            toUse(playHa.brand.id,playHa.coupon.shopUrl,playHa.coupon.originalMiniProgramId,playHa.coupon.shopName)
        }
    }

    private fun coupVAnim(couponV0: View,btnsV : LinearLayout,bv : LinearLayout
    ,upBtn : ImageView,getBtn : ImageView) {
        // The coupon slides in from 360 dp to the right. Low stiffness with a 0.6 damping ratio
        // lets it overshoot slightly before settling at 0.
        couponV0.setTranslationX(ConvertUtils.dp2px(360f).toFloat())
        val animation = SpringAnimation(couponV0, SpringAnimation.TRANSLATION_X, 0f)
        animation.spring.stiffness = SpringForce.STIFFNESS_LOW
        animation.spring.dampingRatio = 0.6f
        animation.start()

        btnsV.setAlpha(0f)
        bv.setAlpha(0f)
        upBtn.setAlpha(0f)


        // fade the header parts in one after another
        afterUIDo(500) {
            getBtn.animGrow()

            afterUIDo(300) {
                btnsV.animGrow()

                afterUIDo(300) {
                    bv.animGrow()

                    afterUIDo(300) {
                        upBtn.animGrow()
                    }
                }
            }
        }
    }


    fun useBtnSet(getBtn : ImageView){
        // Only store coupons change the image; for other coupons the button keeps the image set by
        // its layout.
        if(playHa.coupon.shopName == "线下门店") {
            if (playHa.coupon.isIsUsed) {
                getBtn.setImageResource(R.mipmap.geted_shop)
            }
            else getBtn.setImageResource(R.mipmap.get_shop)
        }
    }

    private fun btnsDo(zanBtn: DrawleftL,replayBtn: ImageButton,ac:FreeideaAC,collectBtn: ImageButton,followBtn: ImageView
                       , v: View) {
        // The request targets playHa.id unless the follow branch replaces it with the brand id.
        val h = NetHa()
        h.targetId = playHa.id


        if(v === zanBtn) {
            // Likes cycle from 0 to 3 and then back to 0. With likes at 10 and userLikes at 0,
            // three taps give 11/1, 12/2 and 13/3, and a fourth tap gives 10/0. Every tap sends
            // type 101.
            if(playHa.userLikes < 3) {
                playHa.userLikes++
                playHa.likes++

                val goodView = GoodView(ActivityUtils.getTopActivity())
                goodView.setTextInfo("+" + playHa.userLikes, Color.WHITE, 18)
                goodView.setTranslateY(20, 90)
                goodView.show(v)
            }
            else if(playHa.userLikes == 3) {
                playHa.userLikes = 0
                playHa.likes-=3
            }

            h.type = 101
        }

        else {

            // Replay hands control to playac and returns before the redraw and the network call,
            // so no userDo request is sent.
            if (v === replayBtn) {
                playac!!.replayDo()
                ac.finish()

                return
            }

            else if(v === collectBtn) {
                // Collect and follow flip the local flag first and send 301/302 or 401/402 to
                // match the new state.
                playHa.isIsCollected = !playHa.isIsCollected
                h.type = if(playHa.isIsCollected) 301 else 302
            }
            else if(v === followBtn) {
                playHa.brand.isIsCollected = !playHa.brand.isIsCollected
                h.type = if(playHa.brand.isIsCollected) 401 else 402
                h.targetId = playHa.brand.id
            }
         }

        // The buttons are redrawn from the local change right away. The request below ignores both
        // its result and its errors, so nothing is rolled back if it fails.
        loadBtns(collectBtn, zanBtn, followBtn)


        //net
        NetWork.api.userDo(h)
            .compose(RxScheduler.Flo_io_main<Any>())
            .subscribe({}, {})
    }

    private fun loadBtns(collectBtn: ImageButton, zanBtn: DrawleftL, followBtn: ImageView) {
        val white = ContextCompat.getColor(tac(), R.color.white)
        val gray = ContextCompat.getColor(tac(), R.color.wht5)

        collectBtn.setImageResource(if(playHa.isIsCollected) R.mipmap.nxadcollected else R.mipmap.collectno)
        zanBtn.setText(playHa.likes.toString() + "")
        // A userLikes of 0 or less shows the count in grey with the empty icon; any positive value
        // shows it in white with the filled icon.
        zanBtn.setTextColor(if(playHa.userLikes <= 0) gray else white)
        val drawable: Drawable = ContextCompat.getDrawable(tac(), if(playHa.userLikes > 0) R.drawable.zan_btn else R.drawable.zanno_btn)!!
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set to
        // the intrinsic size first or the icon will not appear.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        zanBtn.setCompoundDrawables(drawable, null, null, null)
        followBtn.setImageResource(if( playHa.brand.isIsCollected ) R.mipmap.followbed else R.mipmap.followb)
    }






    //load
    fun loadStart() {
        // Asks for page curPage of 20 rows for playHa.id, then sends the results to ndC and
        // failures to ndEro. Unlike the request in btnsDo, it is tied to this screen through
        // bindAutoDispose.
        NetWork.api.foryouList(curPage, 20, 101, playHa.id.toString())
            .compose(RxScheduler.Flo_io_main())
            .`as`(bindAutoDispose())
            .subscribe(ndC, ndEro)
    }

    private fun updateView() {
        // Adds only the newest page, which works because onResume empties the adapter before page
        // 1 is requested.
        mQuickAdapter!!.addData(we)
    }

}

/**
 * Set in onCreate to the newest FreeideaAC, so other code can reach the open screen through this
 * global.
 */
@JvmField
var freeideavc: FreeideaAC? = null
