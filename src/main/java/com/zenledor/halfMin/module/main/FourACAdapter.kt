package com.zenledor.halfMin.module.main

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * 页面适配器
 */
class FourACAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm){

    val ns= listOf("主页","我的")
    /**
     * Each page is one instance, and getItem returns the same object every time. After the
     * activity is recreated, the pager's restored fragments take their place (instantiateItem).
     */
    var coupons=Coupons()
    var main=Main()

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { if (it is Coupons) coupons = it else if (it is Main) main = it }

    /**
     * Positions outside 0..1 throw.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return ns[position]
    }

    override fun getItem(position: Int) :Fragment {
        if(0==position){
            return main
        }else{
            // With two pages, the coupons page always receives position 1 under ARG_OBJECT.
            coupons.arguments=Bundle().apply {
                putInt(ARG_OBJECT,position)
            }
            return coupons
        }
    }

    override fun getCount(): Int {
        return ns.size
    }

}
