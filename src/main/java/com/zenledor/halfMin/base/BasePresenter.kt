/*
 * Holds a nullable view reference between attachView and detachView calls.
 */
package com.zenledor.halfMin.base

open class BasePresenter<V : BaseView> {
    protected var mView: V? = null

    fun attachView(view: V) {
        mView = view
    }

    fun detachView() {
        mView = null
    }
}
