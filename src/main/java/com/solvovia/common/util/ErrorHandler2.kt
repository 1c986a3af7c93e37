/*
 * Maps a thrown error to one reaction on an ErrorView, such as a generic error, no-connection,
 * session-conflict or message display, or a takedown action. handleError classifies the error,
 * handleApiException then decides by exception type, HTTP code and info fields, and the result
 * says whether the error counts as handled. Subclasses customize it through the ignored set, the
 * skip checks and the two hooks around each call.
 */
package com.solvovia.common.util

import com.solvovia.common.request.takedown.UserTakeDownHandler
import com.solvovia.sdk.common.error.ApiKeyExpiredException
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.common.error.TokenNotFoundException
import com.solvovia.sdk.common.error.UserBannedException
import com.solvovia.sdk.common.error.UserFrozenException
import kotlin.reflect.KClass
import takedown.CodePayload
import takedown.LinkPayload

/**
 * The provider is called anew for each view action. A null view skips the UI call, yet the branch
 * still reports the error as handled.
 */
open class ErrorHandler2(
    private val viewProvider: () -> ErrorView?
) {

    /**
     * Only the generic fallback reads this flag; specific branches show their UI regardless.
     */
    open val isEnabled: Boolean = true

    /**
     * Errors are matched by exact runtime class, so a subclass of an ignored type is not ignored.
     */
    open val ignoredErrors: Set<KClass<Throwable>> = emptySet()

    /**
     * Ignored errors are checked first and reported as unhandled, so shouldSkipError never sees
     * them. Returns whether the error was handled.
     */
    open fun handleError(error: Throwable): Boolean {
        // The log hook runs before any check, so ignored and skipped errors are logged too.
        onErrorLogged(error)
        val handled = when {
            isIgnoredError(error) -> false
            // errors skipped by a subclass count as handled
            shouldSkipError(error) -> true
            // A SoulApiException cause is checked before the error's own type, so a wrapped API
            // error is handled as its cause.
            error.cause is SoulApiException -> handleApiException(error.cause as SoulApiException)
            error is SoulApiException -> handleApiException(error)
            error is TokenNotFoundException -> {
                // no generic error is shown for a missing token
                true
            }
            error is ConnectionException -> {
                viewProvider()?.showNoConnection()
                true
            }
            else -> handleGenericError()
        }

        // The hook receives the final result, including false for ignored errors and a disabled
        // generic fallback.
        onErrorHandled(error, handled)
        return handled
    }

    open fun shouldSkipError(error: Throwable): Boolean = false

    open fun onErrorLogged(error: Throwable) {}

    open fun onErrorHandled(error: Throwable, handled: Boolean) {}

    private fun handleApiException(e: SoulApiException): Boolean {
        // Checks run in a fixed order: expired key, 400 with the expired alias, skippable 402,
        // banned or frozen user, 409 with code 54, then the message or the generic fallback. The
        // first match returns.
        if (e is ApiKeyExpiredException) {
            viewProvider()?.onApiKeyExpired()
            return true
        }

        when (e.httpCode) {
            400 -> {
                // A 400 with any other alias falls through to the later checks.
                if (e.info?.alias == "api_key_expired") {
                    viewProvider()?.onApiKeyExpired()
                    return true
                }
            }
        }

        when (e.httpCode) {
            402 -> {
                // A 402 that the subclass does not skip falls through to the banned, frozen,
                // conflict and message checks.
                if (shouldSkipApiError(e)) {
                    return true
                }
            }
        }

        when (e) {
            is UserBannedException -> {
                // Banned users get a LinkPayload and frozen users a CodePayload, each with null
                // content and true as the second argument.
                UserTakeDownHandler.onTakeDownAction(LinkPayload(null), true)
                return true
            }
            is UserFrozenException -> {
                UserTakeDownHandler.onTakeDownAction(CodePayload(null), true)
                return true
            }
        }

        when (e.httpCode) {
            409 -> {
                // A 409 with any other code falls through to the message check.
                if (e.info?.code == 54) {
                    viewProvider()?.showSessionConflict()
                    return true
                }
            }
        }

        val errorMessage = e.localizedMessage
        // A message with at least one character is shown as-is. Null or empty defers to the
        // generic fallback, which may return false.
        return if (!errorMessage.isNullOrEmpty()) {
            viewProvider()?.showErrorMessage(errorMessage)
            true
        } else {
            handleGenericError()
        }
    }

    /**
     * Called for HTTP 402 errors; returning true marks the error as handled.
     */
    open fun shouldSkipApiError(error: SoulApiException): Boolean = false

    private fun handleGenericError(): Boolean {
        // When disabled nothing is shown and false is returned, so handleError reports the error
        // as unhandled.
        return if (isEnabled) {
            viewProvider()?.showGenericError()
            true
        } else {
            false
        }
    }

    private fun isIgnoredError(e: Throwable): Boolean {
        return ignoredErrors.contains(e::class)
    }
}
