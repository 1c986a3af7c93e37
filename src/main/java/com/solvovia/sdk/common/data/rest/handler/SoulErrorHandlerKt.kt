/*
 * Holds the error aliases that SoulErrorHandler matches against parsed error info. It also has a
 * helper that pulls a user id from an error body, and Throwable checks that sort failures into
 * network errors, server timeouts and server-side HTTP errors.
 */
@file:JvmName("SoulErrorHandlerKt")

package com.solvovia.sdk.common.data.rest.handler

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.SoulApiException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

internal const val CAPTCHA_REQUIRED_ALIAS = "captcha_required"
internal const val USER_BANNED_ALIAS = "banned"
internal const val USER_FROZEN_ALIAS = "frozen"
internal const val SAVE_CHAT_REQUEST_LIMIT = "chat_save_request_limited"
internal const val ALREADY_REPORTED_ALIAS = "already_reported"
internal const val API_KEY_EXPIRED_ALIAS = "api_key_expired"
internal const val API_KEY_NOT_FOUND_ALIAS = "api_key_not_found"
internal const val SUSPICIOUS_LOGIN_ALIAS = "suspicious_login_data"
/**
 * Pairs of error code and alias that mark a banned user on a 403; both parts must match.
 */
internal val USER_BANNED_CODE_ALIAS_PARES = arrayOf(0 to "method_blocked", 10400 to "you_are_banned")
internal val TOKEN_EXPIRED_ALIASES =
    arrayOf("request_expired", "session_key_error", "wrong_auth_header", "wrong_auth_headers")

/**
 * Reads details.userId from the raw error body. A missing details object or userId gives an empty
 * string, and any parse failure is logged and also gives an empty string.
 */
internal fun getUserId(errorBody: String, gson: Gson) =
    try {
        gson.fromJson(errorBody, JsonObject::class.java).getAsJsonObject("details")?.get("userId")?.asString
            .orEmpty()
    } catch (e: Exception) {
        SoulLogger.e(
            message = "${errorBody.javaClass.canonicalName}: Can't get userId from exception response",
            subTag = "Can't parse $errorBody"
        )
        ""
    }

/**
 * A socket timeout is an InterruptedIOException too, but it counts as a server not responding.
 */
fun Throwable.isNetworkError(): Boolean =
    this is UnknownHostException ||
        this is ConnectException ||
        (this is InterruptedIOException && !isServerNotRespondingError()) ||
        this is SSLException ||
        this is SocketException

/**
 * True only for a SoulApiException with HTTP code 500 or above; transport exceptions never count.
 */
fun Throwable.isServerError(): Boolean =
    this is SoulApiException && this.httpCode >= HttpURLConnection.HTTP_INTERNAL_ERROR

fun Throwable.isServerNotRespondingError(): Boolean =
    this is SocketTimeoutException
