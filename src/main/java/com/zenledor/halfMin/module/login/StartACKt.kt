package com.zenledor.halfMin.module.login

/**
 * Process-wide flag that starts as true and resets only when the process restarts.
 */
var isStart = true
