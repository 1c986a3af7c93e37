package com.solvovia.common.arch

import androidx.lifecycle.ViewModel
import com.solvovia.common.util.ErrorHandler2
import com.solvovia.common.util.ErrorView
import ve.a_2

abstract class Presenter<V: Presenter.View2>() : ViewModel() {

    interface View2: ErrorView
    class PresenterErrorHandler(viewProvider: () -> ErrorView?) : ErrorHandler2(viewProvider)

    private var attached = false

    protected var view: V? = null
        private set

    /**
     * The lambda reads view when an error is handled, so a detached presenter passes null.
     */
    protected open val errorHandler: ErrorHandler2 = PresenterErrorHandler { view }

    /**
     * Only the first attach reports first = true; detachView never resets attached.
     */
    fun attachView(view: V) {
        this.view = view
        onViewShowed(!attached)
        attached = true
    }

    open fun onViewShowed(first: Boolean) {
    }

    protected fun handleError(error: Throwable) {
        a_2.c(error)
        errorHandler.handleError(error)
    }

    fun detachView() {
        view = null
    }

}
