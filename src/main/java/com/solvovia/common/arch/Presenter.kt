package com.solvovia.common.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvovia.common.util.ErrorHandler2
import com.solvovia.common.util.ErrorView
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

abstract class Presenter<V : Any>() : ViewModel() {

    interface View2: ErrorView
    interface View : View2
    class PresenterErrorHandler(viewProvider: () -> ErrorView?) : ErrorHandler2(viewProvider)

    private var attached = false

    protected var view: V? = null
        private set

    /**
     * The lambda reads view when an error is handled, so a detached presenter passes null.
     */
    protected open val errorHandler: ErrorHandler2 = PresenterErrorHandler { view as? ErrorView }

    /**
     * The presenter's coroutines run in its view model scope.
     */
    protected val lifecycleScope: CoroutineScope
        get() = viewModelScope

    /**
     * Only the first attach reports first = true; detachView never resets attached.
     */
    fun attachView(view: V) {
        this.view = view
        onViewShowed(!attached)
        attached = true
        onBindView(true)
        onAttachedChanged(true)
    }

    open fun onViewShowed(first: Boolean) {
    }

    /**
     * Called on every attach, with the view set.
     */
    open fun onBindView(isAttached: Boolean) {
    }

    /**
     * Called with true on every attach and with false on every detach, after the view is cleared.
     */
    open fun onAttachedChanged(attached: Boolean) {
    }

    open fun onDestroy() {
    }

    override fun onCleared() {
        onDestroy()
    }

    protected fun handleError(error: Throwable) {
        Timber.e(error)
        errorHandler.handleError(error)
    }

    protected fun onError(error: Throwable) = handleError(error)

    open fun detachView() {
        view = null
        onAttachedChanged(false)
    }

}
