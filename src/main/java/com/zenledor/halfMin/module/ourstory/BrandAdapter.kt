package com.zenledor.halfMin.module.ourstory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Two fixed pages. Their fragment instances are created once and returned by getItem every time.
 * A recreated activity gets back the ones the pager restores itself, when there are any.
 */
class BrandAdapter(fm: FragmentManager , id: Int) : FragmentStatePagerAdapter(fm) {
    val ns = listOf("我们的故事" , "视频")
    val adfg = fm.fragments.filterIsInstance<StoryAdFG>().firstOrNull() ?: StoryAdFG()
    val sfg = fm.fragments.filterIsInstance<StoryContFG>().firstOrNull() ?: StoryContFG()

    init {
        adfg.topicId = id
    }

    override fun getItem(position: Int): Fragment {
        return if (position==0) sfg else adfg
    }

    /**
     * ns has two entries, so any position outside 0..1 throws.
     */
    override fun getPageTitle(position: Int): CharSequence? { return ns[position] }

    override fun getCount() = 2
}
