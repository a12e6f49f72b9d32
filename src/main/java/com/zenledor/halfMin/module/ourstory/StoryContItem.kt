/*
 * Wraps one story content entry with the view type the adapter dispatches on.
 */
package com.zenledor.halfMin.module.ourstory

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenledor.halfMin.module.main.ContHaq

class StoryContItem(override val itemType: Int, val ha: ContHaq) :MultiItemEntity
