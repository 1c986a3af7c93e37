package com.solvovia.sdk.common.data.rest

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each exchange with its headers and bodies to [log], leaving out the header lines named in
 * wipeHeaders.
 */
class LoggingInterceptor(private val log: (String) -> Unit) : Interceptor {

    @Volatile
    private var wipedHeaders: List<String> = emptyList()

    private val delegate = HttpLoggingInterceptor { line ->
        if (wipedHeaders.none { line.startsWith("$it:", ignoreCase = true) }) {
            log(line)
        }
    }.setLevel(HttpLoggingInterceptor.Level.BODY)

    fun wipeHeaders(headers: List<String>) {
        wipedHeaders = headers
    }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
