package com.zenledor.halfMin.module.main

/**
 * JvmField gives Java a static field. Callers must handle null.
 */
@JvmField
var freeideavc: FreeideaAC? = null
