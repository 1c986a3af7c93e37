/*
 * Builds typed exceptions for failed REST responses and decides which failures get another try.
 * mapResponseError parses the error body and picks an exception from the HTTP code and the error
 * alias or code. handleError lets only UnauthorizedException and TokenExpiredException trigger a
 * token refresh, and only for regular strategies, before the given request Single runs again.
 * mapError converts transport failures, and queue availability comes straight from the token
 * refresher.
 */
package com.solvovia.sdk.common.data.rest.handler

import com.google.gson.Gson
import com.solvovia.sdk.auth.domain.RequestQueueAvailabilityEvent
import com.solvovia.sdk.auth.domain.TokenRefresher
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.data.rest.ErrorResponse
import com.solvovia.sdk.common.data.rest.asUtf8
import com.solvovia.sdk.common.error.ApiKeyExpiredException
import com.solvovia.sdk.common.error.CaptchaRequiredException
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.ConsumptionIdDuplicateException
import com.solvovia.sdk.common.error.SaveChatLimitExceededException
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.common.error.SuspiciousLoginException
import com.solvovia.sdk.common.error.TokenExpiredException
import com.solvovia.sdk.common.error.UnauthorizedException
import com.solvovia.sdk.common.error.UserBannedException
import com.solvovia.sdk.common.error.UserFrozenException
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

class SoulErrorHandler(private val gson: Gson, private val tokenRefresher: TokenRefresher) : ErrorHandler {

    private fun <T> handleUnauthorizedException(
        e: Throwable,
        strategy: HandleStrategy,
        response: Single<T>
    ): Single<T> =
        when (strategy) {
            // Regular calls refresh the token and then subscribe to response, so the request runs
            // again after the refresh completes. REFRESH, UPLOAD and LOGOUT get the original
            // error, so a failing refresh call does not start another refresh.
            HandleStrategy.REGULAR_SECURED,
            HandleStrategy.REGULAR_UNSECURED -> tokenRefresher.refreshToken().andThen(response)
            else -> Single.error(e)
        }

    /**
     * Any error that is neither type passes through unchanged, so a 401 whose alias isn't in
     * TOKEN_EXPIRED_ALIASES ends as a plain SoulApiException with no refresh.
     */
    override fun <T> handleError(error: Throwable, strategy: HandleStrategy, response: Single<T>): Single<T> =
        if (error is UnauthorizedException || error is TokenExpiredException) {
            handleUnauthorizedException(error, strategy, response)
        } else {
            Single.error(error)
        }

    /**
     * Makes the same replacement as the retrier's last attempt, applied to whatever error the call
     * ends with. A socket timeout becomes ServerNotRespondingException, not NoNetworkException.
     */
    override fun mapError(error: Throwable): Throwable =
        when {
            error.isNetworkError() -> ConnectionException.NoNetworkException()
            error.isServerNotRespondingError() -> ConnectionException.ServerNotRespondingException()
            else -> error
        }

    override fun mapResponseError(response: Response<*>): Pair<SoulApiException, ErrorResponse?> {
        val errorMessage = response.errorBody().asUtf8()
        // A body that is not valid JSON for ErrorResponse yields null instead of failing, so the
        // exception is still built, just without parsed error info.
        val error = try {
            gson.fromJson(errorMessage, ErrorResponse::class.java)
        } catch (ignore: Exception) {
            null
        }
        val code = response.code()
        // A 208 is a success to Retrofit, so its error info is in the body read as the call's model.
        val errorInfo = error?.error ?: (response.body() as? BaseResponse)?.error
        val errorInfoCode = errorInfo?.code
        val errorInfoAlias = errorInfo?.alias
        val method = response.raw().request.method
        val url = response.raw().request.url.toUrl().toString()
        val requestBody = response.raw().request.body.asUtf8() ?: ""
        val body = response.errorBody().asUtf8() ?: ""
        // The first matching branch wins. Example: a 401 with alias "session_key_error" gives
        // UnauthorizedException, which handleError answers with a token refresh. A 401 with an
        // unknown alias gives a plain SoulApiException carrying the code.
        val exception = when {
            code == 401 -> when {
                errorInfoAlias == CAPTCHA_REQUIRED_ALIAS -> CaptchaRequiredException(
                    method, url, requestBody, body, errorInfo
                )
                errorInfoAlias == SUSPICIOUS_LOGIN_ALIAS -> SuspiciousLoginException(
                    method, url, requestBody, body, errorInfo
                )
                errorInfoAlias in TOKEN_EXPIRED_ALIASES -> UnauthorizedException(
                    method, url, requestBody, body, errorInfo
                )
                else -> SoulApiException(code, method, url, requestBody, body, errorInfo)
            }
            code == 400 && errorInfoAlias in arrayOf(API_KEY_EXPIRED_ALIAS, API_KEY_NOT_FOUND_ALIAS) ->
                ApiKeyExpiredException(method, url, requestBody, body, errorInfo)
            // Code and alias must match together: code 10400 with "you_are_banned" matches, while
            // the same alias with another code falls through to a plain SoulApiException. The user
            // id comes from details.userId in the error body.
            code == 403 && (errorInfoCode to errorInfoAlias) in USER_BANNED_CODE_ALIAS_PARES ->
                UserBannedException(method, url, requestBody, body, errorInfo, getUserId(body, gson))
            code == 403 && errorInfoAlias == USER_BANNED_ALIAS ->
                UserBannedException(method, url, requestBody, body, errorInfo, getUserId(body, gson))
            code == 403 && errorInfoAlias == USER_FROZEN_ALIAS ->
                UserFrozenException(method, url, requestBody, body, errorInfo)
            code == 403 && errorInfoAlias == SAVE_CHAT_REQUEST_LIMIT ->
                SaveChatLimitExceededException(method, url, requestBody, body, errorInfo)
            // Only a 208 with alias already_reported becomes ConsumptionIdDuplicateException; a
            // 208 with any other alias ends as a plain SoulApiException.
            code == ResponseHandler.CONSUMPTION_ID_DUPLICATE_CODE &&
                errorInfoAlias == ALREADY_REPORTED_ALIAS ->
                ConsumptionIdDuplicateException(method, url, requestBody, body, errorInfo)
            else -> SoulApiException(code, method, url, requestBody, body, errorInfo)
        }
        // The parsed ErrorResponse is returned too, possibly null, because the caller passes it to
        // time synchronization.
        return exception to error
    }

    override fun observeAvailability(): Observable<RequestQueueAvailabilityEvent> =
        tokenRefresher.observeAvailability()
}
