/*
 * Sets the User-Agent header on every request and makes each request bypass the HTTP cache.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

private const val HEADER_USER_AGENT = "user-agent"
private const val PLATFORM = "SoulSDK"

class UserAgentInterceptor(
    private val deviceData: DeviceData,
    private val userAgentBuilder: UserAgentBuilder
) : Interceptor {

    /**
     * Built on the first request, then reused for every later one.
     */
    private val userAgent by lazy {
        userAgentBuilder.buildUserAgent(deviceData)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any User-Agent the caller set, and FORCE_NETWORK makes OkHttp skip
        // cached responses, so each call reaches the server.
        return chain.proceed(
            chain.request().newBuilder()
                .header(HEADER_USER_AGENT, userAgent)
                .cacheControl(CacheControl.FORCE_NETWORK) // always go to the network
                .build()
        )
    }

}
