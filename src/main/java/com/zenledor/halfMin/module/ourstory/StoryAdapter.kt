package com.zenledor.halfMin.module.ourstory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class StoryAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    val storyfg = StoryFG()
    val brandfg = BrandLogo()
    override fun createFragment(position: Int): Fragment {
        // Position 0 shows brandfg, and every other position shows storyfg. Both are created once,
        // with the adapter.
        return if (position == 0) brandfg else storyfg
    }

    override fun getItemCount(): Int {
        return 2
    }
}
