package com.solvovia.common.util

import com.solvovia.sdk.common.error.SoulApiException

/**
 * ErrorHandler2 under the name that presenters and view models use, with the payment hook.
 */
open class ErrorHandler(viewProvider: () -> ErrorView?) : ErrorHandler2(viewProvider) {

    /**
     * Called for HTTP 402 errors; returning true marks the error as handled.
     */
    open fun handlePaymentError(error: SoulApiException): Boolean = false

    override fun shouldSkipApiError(error: SoulApiException): Boolean = handlePaymentError(error)
}
