/*
 * Builds the OkHttp request that opens the chat WebSocket. The URL is the chat host followed by
 * the API key and v1/ws, with query parameters carrying an HMAC signature, the URL-encoded user
 * agent and a device id.
 */
package com.solvovia.sdk.common.data.ws.impl.raw

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.parseUrl
import java.net.URLEncoder
import java.util.UUID
import okhttp3.Request

private const val PARAMETER_AUTH = "auth"
private const val PARAMETER_DEVICE_ID = "device-id"
private const val PARAMETER_USER_AGENT = "user-agent"
private const val ENCODING = "UTF-8"

class WebSocketConnectionRequestBuilder(
    private val config: SoulConfig,
    private val deviceData: DeviceData,
    private val userAgentBuilder: UserAgentBuilder,
    private val hmacBuilder: HmacBuilder
) {

    /**
     * The signature is computed over a request to the API host's me path, not over the socket URL
     * itself.
     */
    private fun buildHmac(): String {
        val baseUrl = config.apiHost.parseUrl()
        val url = baseUrl.newBuilder().addPathSegment("me").build()
        val request = Request.Builder().url(url).build()
        return hmacBuilder.buildHmac(request)
    }

    fun buildRequest(): Request {
        val hmac = buildHmac()
        val rawUserAgent = userAgentBuilder.buildUserAgent(deviceData)
        // The user agent is encoded here because it is then added with addEncodedQueryParameter,
        // which does not encode it again.
        val userAgent = URLEncoder.encode(rawUserAgent, ENCODING)

        val url = config.chatHost.parseUrl()
            .newBuilder()
            .addPathSegment(config.chatApiKey)
            .addPathSegments("v1/ws")
            .addEncodedQueryParameter(PARAMETER_AUTH, hmac)
            .addEncodedQueryParameter(PARAMETER_USER_AGENT, userAgent)
            .addQueryParameter(PARAMETER_DEVICE_ID, UUID.randomUUID().toString())
            .build()

        return Request.Builder()
            .url(url)
            .build()
    }

}
