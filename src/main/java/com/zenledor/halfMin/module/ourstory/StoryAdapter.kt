package com.zenledor.halfMin.module.ourstory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class StoryAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    // A recreated activity gets back the fragments the pager restores itself, and these are those
    // when there are any (as in BrandAdapter).
    val storyfg = fa.supportFragmentManager.fragments.filterIsInstance<StoryFG>().firstOrNull() ?: StoryFG()
    val brandfg = fa.supportFragmentManager.fragments.filterIsInstance<BrandLogo>().firstOrNull() ?: BrandLogo()
    override fun createFragment(position: Int): Fragment {
        // Position 0 shows brandfg, and every other position shows storyfg. Both are created once,
        // with the adapter, unless restored.
        return if (position == 0) brandfg else storyfg
    }

    override fun getItemCount(): Int {
        return 2
    }
}
