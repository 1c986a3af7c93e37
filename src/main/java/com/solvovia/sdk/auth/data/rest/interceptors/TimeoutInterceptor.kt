package com.solvovia.sdk.auth.data.rest.interceptors

import com.solvovia.sdk.common.di.Network
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Applies the connect, read and write timeouts of the API method's Network.CustomTimeout, if it
 * has one; other calls keep the client's timeouts.
 */
class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timeout = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(Network.CustomTimeout::class.java)
            ?: return chain.proceed(request)
        return chain
            .withConnectTimeout(timeout.duration, timeout.unit)
            .withReadTimeout(timeout.duration, timeout.unit)
            .withWriteTimeout(timeout.duration, timeout.unit)
            .proceed(request)
    }
}
