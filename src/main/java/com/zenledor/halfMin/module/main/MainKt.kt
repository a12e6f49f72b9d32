package com.zenledor.halfMin.module.main

// 主页全局变量
lateinit var mvc : Main
