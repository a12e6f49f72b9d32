/*
 * Mutable content record of text and media URLs, whose image and video lists nest the same type.
 */
package com.zenledor.halfMin.module.main

class ContHaq {
    var type = 202
    var display = 0.0
    var scale = 0.0
    var title = ""
    var subTitle = ""
    var content = ""
    var imgList: List<ContHaq> = ArrayList()
    var videoList: List<ContHaq> = ArrayList()
    var coverPicUrl = ""
    var url = ""
    var bgImage = ""
    var slogan = ""
}
