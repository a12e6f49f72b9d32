package com.zenledor.halfMin.module.find

/**
 * Tab shown when FruitsAC opens. It is read only in onCreate.
 */
var fruitTabidx = 0
var findStr = ""
