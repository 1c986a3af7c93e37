/*
 * Adds an Authorization header to each request, but the HMAC is computed over a synthetic request
 * to the configured API host plus a "me" segment rather than over the real request. The signature
 * therefore ignores the real method, path and body.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import com.solvovia.sdk.SoulConfig
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val HEADER_AUTHORIZATION = "Authorization"

class ChatAuthInterceptor(
    private val config: SoulConfig,
    private val hmacBuilder: HmacBuilder
) : Interceptor {

    private fun buildHmac(): String {
        // parseUrl runs on every request and throws if apiHost is not a valid http or https URL.
        val url = config.apiHost.parseUrl()
            .newBuilder()
            .addPathSegment("me")
            .build()
        // Request.Builder defaults to GET with no body, so the signed message has an empty body
        // part.
        val fakeRequest = Request.Builder()
            .url(url)
            .build()
        return hmacBuilder.buildHmac(fakeRequest)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header(HEADER_AUTHORIZATION, buildHmac())
                .build()
        )
    }
}

/**
 * Throws IllegalStateException with the bad string in its message instead of returning null.
 */
fun String.parseUrl(): HttpUrl {
    return this.toHttpUrlOrNull() ?: error("not valid url: $this")
}
