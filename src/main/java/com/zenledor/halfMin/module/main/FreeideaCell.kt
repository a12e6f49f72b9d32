package com.zenledor.halfMin.module.main

/**
 * Every FreeideaAdapter reads this during each bind, so it must be set before the list binds.
 */
var freeideaCellTp = 0 //0 我的稍后 1 抢到列表 2 免费列表
