/*
 * Forwards every Logger call to an optional delegate, so code can log through this object without
 * holding a Logger itself.
 */
package com.solvovia.sdk.common.domain

import com.solvovia.sdk.common.error.SoulApiException

public object SoulLogger: Logger {
    /**
     * While this is null, each call is silently dropped and nothing is buffered for later.
     */
    public var logger: Logger? = null


    override fun i(tag: String, message: String) {
        logger?.i(tag, message)
    }

    override fun v(tag: String, message: String) {
        logger?.v(tag, message)
    }

    override fun w(tag: String, message: String) {
        logger?.w(tag, message)
    }

    /**
     * Kotlin overrides inherit the defaults declared in Logger.e, so SoulLogger.e(message = ...)
     * still compiles.
     */
    override fun e(
        tag: String?,
        subTag: String?,
        message: String,
        throwable: Throwable?
    ) {
        logger?.e(tag, subTag, message, throwable)
    }

    override fun d(tag: String, message: String) {
        logger?.d(tag, message)
    }

    override fun httpError(error: SoulApiException) {
        logger?.httpError(error)
    }
}
