/*
 * Base for MVP screens: onCreate registers the activity with ObserverManager, tints the status bar
 * and lets content lay out beneath it, while onDestroy detaches mPresenter and removes the
 * observer again. showLoading inflates a full-window loading overlay into the first child of the
 * top activity's content view, and hideLoading hides it. bindAutoDispose ties Rx subscriptions to
 * ON_DESTROY, and the empty BaseView callbacks are no-ops for subclasses to override.
 */
package com.zenledor.halfMin.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import com.zenledor.halfMin.R
import com.zenledor.halfMin.module.main.Haq
import com.zenledor.halfMin.module.main.winH
import com.zenledor.halfMin.module.main.winW
import com.zenledor.halfMin.net.NetUtils
import com.zenledor.halfMin.util.ObserverManager
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.HudV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

abstract class BaseMvpActivity<T : BasePresenter<*>?> : AppCompatActivity(),
    BaseView {


    override fun onRefreshTokenSuccess() {

    }

    override fun integralToCoinSuccess() {

    }


    override fun onNetDisConnect() {

    }

    override fun onNetConnected(netType: NetUtils.NetType) {
    }


    protected var mPresenter: T? = null

    /**
     * Holds only the overlay from the latest showLoading call, so hideLoading cannot reach any
     * earlier one.
     */
    var daisyV: View? = null


    companion object {
        // Fixed height; the context is not consulted
        fun getVirtualBarHeight(context: Context): Int {
            return 20
        }
    }

    fun showLoading() {
        daisyV =
            LayoutInflater.from(getApplicationContext()).inflate(R.layout.daisy_view, null)
        // vcV() finds its container through tac(), which is this activity only while it is the one
        // in front.
        val v1 = vcV()
        v1.addView(daisyV)
        daisyV!!.setAlpha(1f)
        // addView without parameters gives the overlay the parent's default layout params, so they
        // exist here and can be stretched to the window size.
        daisyV!!.getLayoutParams().height = winH()
        daisyV!!.getLayoutParams().width = winW()
        val v =
            daisyV!!.findViewById<View>(R.id.hudV) as HudV
        v.start()
    }

    fun hideLoading() {
        // Before any showLoading call there is nothing to hide. The overlay stays attached and is
        // only made invisible.
        val v1 = daisyV ?: return
        v1.visibility = View.GONE
        v1.alpha = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ObserverManager.getInstance().registerObserver(this)
        UiUtil.setWindowStatusBarColor(this)
        // Content is drawn under the status bar, and setSystemViewHeight sizes a spacer view to
        // make room for it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onResume() {
        super.onResume()
    }

    protected fun setToolBar(
        toolbar: Toolbar,
        isShowBack: Boolean
    ) {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Up navigation is enabled either way. Without a back arrow only the icon is removed, and
        // the click listener still calls onBackPressed.
        if (!isShowBack) {
            toolbar.navigationIcon = null
        } else {
            toolbar.setNavigationIcon(R.mipmap.ic_back)
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * 沉浸式设置
     */
    fun setSystemViewHeight(viewSystem: View) {

        viewSystem.layoutParams.apply {
            // The view's parent must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            this as LinearLayout.LayoutParams
            height = UiUtil.getStatusBarHeight(this@BaseMvpActivity)
            viewSystem.layoutParams = this
        }
    }


    override fun onStop() {
        super.onStop()
        // The observer is removed here only when the activity is finishing, and any exception from
        // that is swallowed. onDestroy removes it again.
        if (isFinishing()) {
            try {
                ObserverManager.getInstance().removeObserver(this)
            } catch (e: Exception) {

            }
        }
    }

    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter!!.detachView()
        }
        // An activity destroyed without finishing (for a configuration change) leaves here.
        ObserverManager.getInstance().removeObserver(this)
        super.onDestroy()
    }

    var mHa =
        Haq()

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // Streams composed with this converter are disposed when the activity reaches ON_DESTROY.
        val provider = AndroidLifecycleScopeProvider
            .from(this, Lifecycle.Event.ON_DESTROY)
        return AutoDispose.autoDisposable(provider)
    }

}
