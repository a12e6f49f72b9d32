/*
 * Plain holder of three string properties, each starting empty and set by assignment.
 */
package com.zenledor.halfMin.module.main

class NotiHaq {

    var type = ""
    var brandId = ""
    var adId = ""

}
