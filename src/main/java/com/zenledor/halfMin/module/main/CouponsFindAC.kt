package com.zenledor.halfMin.module.main

/**
 * Single key shared by the code reading or writing coupon find history.
 */
val couponFindHistory="couponfindhistory"
