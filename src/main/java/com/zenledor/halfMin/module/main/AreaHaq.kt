/*
 * Mutable tree node with a code, name, value and child list.
 */
package com.zenledor.halfMin.module.main

class AreaHaq {
    var code = 202
    var name = ""
    var value = ""
    var vs: List<AreaHaq> = ArrayList()
}
