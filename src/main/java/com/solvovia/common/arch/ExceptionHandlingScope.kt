/*
 * Coroutine scope on the main thread whose uncaught failures go to errorHandler, or to Timber when
 * no handler is set.
 */
package com.solvovia.common.arch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

/*
*
* обрабатывает все ошибки в кр
* */
class ExceptionHandlingScope : CoroutineScope {

	/**
	 * Read at the moment each failure is handled, not when a coroutine starts.
	 */
	var errorHandler: ((Throwable) -> Unit)? = null
		private set

	/**
	 * SupervisorJob keeps one failed child from cancelling its siblings; Main.immediate runs work
	 * at once when already on the main thread.
	 */
	override val coroutineContext =
		SupervisorJob() + Dispatchers.Main.immediate + ContextExceptionHandler(CoroutineExceptionHandler, this)

	/**
	 * Registered under CoroutineExceptionHandler's key so coroutines use it as their handler; it
	 * keeps the scope so that errorHandler is read late.
	 */
	class ContextExceptionHandler(
		key: CoroutineContext.Key<*>,
		private val scope: ExceptionHandlingScope
	) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
		override fun handleException(context: CoroutineContext, exception: Throwable) {
			// With no errorHandler set, the exception goes to Timber.e instead.
			scope.errorHandler?.invoke(exception) ?: Timber.e(exception)
		}
	}
}
