/*
 * Base for MVP fragments: showLoading adds a full-window overlay to a container the caller passes
 * in, and hideLoading hides it. The presenter is detached when the view is destroyed, and the
 * ButterKnife unbinder is released when the fragment itself is destroyed. bindAutoDispose ties Rx
 * subscriptions to the fragment's ON_DESTROY.
 */
package com.zenledor.halfMin.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import butterknife.Unbinder
import com.blankj.utilcode.util.ConvertUtils
import com.zenledor.halfMin.R
import com.zenledor.halfMin.module.find.FruitsAC
import com.zenledor.halfMin.module.main.winH
import com.zenledor.halfMin.module.main.winW
import com.zenledor.halfMin.net.NetUtils
import com.zenledor.halfMin.util.UiUtil
import com.zenledor.halfMin.widget.HudV
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

abstract class BaseMvpFragment<T : BasePresenter<*>?> : Fragment(),
    BaseView {
    protected var daisyV: View? = null

    protected var unbinder: Unbinder? = null
    protected var mPresenter: T? = null
    fun showLoading(v1: ViewGroup) {
        daisyV =
            LayoutInflater.from(tac().applicationContext)
                .inflate(R.layout.daisy_view, null)
        v1.addView(daisyV)
        daisyV!!.alpha = 1f
        daisyV!!.layoutParams.height = winH()
        daisyV!!.layoutParams.width = winW()
        val v =
            daisyV!!.findViewById<View>(R.id.hudV) as HudV
        v.start()
        // When the top activity is FruitsAC, the spinner is lifted by 80 dp. At a density of 3
        // that is a translationY of -240 px.
        if (tac() is FruitsAC) {
            System.out.println("ffff ")
            v.translationY = ConvertUtils.dp2px(-80f).toFloat()
        }
    }

    fun hideLoading() {
        val v1 = daisyV ?: return
        v1.visibility = View.GONE
        v1.alpha = 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching is tied to the view, which can be destroyed before the fragment itself.
        if (mPresenter != null) {
            mPresenter!!.detachView()
        }
        super.onDestroyView()
    }


    override fun integralToCoinSuccess() {

    }


    override fun onNetDisConnect() {

    }

    override fun onNetConnected(netType: NetUtils.NetType) {
    }



    override fun onRefreshTokenSuccess() {

    }

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // This uses the fragment's own lifecycle, not the view's, so subscriptions outlive
        // onDestroyView until the fragment is destroyed.
        val provider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        return AutoDispose.autoDisposable<T>(provider)
    }



    /**
     * 沉浸式设置
     */
    fun setSystemViewHeight(viewSystem: View) {
        val layoutParams =
            viewSystem.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = UiUtil.getStatusBarHeight(getActivity())
        viewSystem.layoutParams = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // A subclass must assign unbinder before the fragment is destroyed. A null value throws
        // here.
        unbinder!!.unbind()
    }


}
