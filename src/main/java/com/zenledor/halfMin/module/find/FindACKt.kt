package com.zenledor.halfMin.module.find

import com.zenledor.halfMin.bean.FindBean

/**
 * Assigned in FindAC.onCreate.
 */
var findac  : FindAC?=null
var findHa  : FindBean?=null

/**
 * Storage name for the search history list passed to ListDataSave.
 */
val findHistory = "findHistory"
