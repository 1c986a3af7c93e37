/*
 * Provides a coroutine scope that runs work on the main thread and logs uncaught failures instead
 * of rethrowing them.
 */
package com.solvovia.sdk.common.domain

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private const val TAG = "[SDK_SCOPE]"
internal class SoulSdkCoroutineScope: CoroutineScope {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope, and
     * Main.immediate skips redispatch when already on the main thread.
     */
    override val coroutineContext =
        SupervisorJob() + Dispatchers.Main.immediate + object : AbstractCoroutineContextElement(
            CoroutineExceptionHandler.Key
        ), CoroutineExceptionHandler {
        // Uncaught exceptions from launched coroutines end up here.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            SoulLogger.e(TAG, message="Error in SoulSdkCoroutineScope", throwable = exception)
        }
        }

}
