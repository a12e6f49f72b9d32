/*
 * Contract for views: extends NetChangeObserver, adds two success callbacks and supplies an
 * AutoDispose converter for Rx chains.
 */
package com.zenledor.halfMin.base

import com.uber.autodispose.AutoDisposeConverter
import com.zenledor.halfMin.net.NetChangeObserver

interface BaseView : NetChangeObserver {
    fun onRefreshTokenSuccess()

    fun integralToCoinSuccess()

    fun <T> bindAutoDispose(): AutoDisposeConverter<T>
}
