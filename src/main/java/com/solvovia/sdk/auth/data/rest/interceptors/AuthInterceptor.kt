/*
 * Signs every outgoing request by computing an HMAC from that same request and setting it as the
 * Authorization header, replacing any existing value.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

private const val HEADER_AUTHORIZATION = "Authorization"

class AuthInterceptor(private val hmacBuilder: HmacBuilder) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Exceptions from buildHmac, such as missing credentials, leave intercept before proceed,
        // so the request is never sent.
        val hmac = hmacBuilder.buildHmac(request)
        return chain.proceed(
            request.newBuilder().header(HEADER_AUTHORIZATION, hmac).build()
        )
    }
}
