/*
 * Holds a code, name and value plus its AreaHaq entries.
 */
package com.zenledor.halfMin.module.main

class DaHaq {
    var code: String = ""
    var name: String = ""
    var value: String = ""
    var data: List<AreaHaq> = ArrayList()

}
