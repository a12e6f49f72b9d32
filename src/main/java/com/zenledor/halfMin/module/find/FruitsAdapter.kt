/*
 * Supplies the pager with four FruitFG pages, each given its position through ttp so one fragment
 * class serves every tab.
 */
package com.zenledor.halfMin.module.find

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FruitsAdapter (fa: FragmentActivity) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 4 // Tab数量

    override fun createFragment(position: Int): Fragment {
        val fg = FruitFG()
        fg.ttp = position
        return fg
    }
}
