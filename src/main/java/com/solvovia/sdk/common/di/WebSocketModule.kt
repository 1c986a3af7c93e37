/*
 * Dagger module that builds two WebSocket stacks within SoulApiScope and publishes them under
 * string qualifiers. A BODY-level logging interceptor feeds an OkHttp client with a fixed ping
 * interval, and that client plus the request builder form the raw socket. The Centrifugo socket is
 * built instead from config, a token provider and the SDK coroutine scope, and takes no
 * OkHttpClient from this module. Each inner socket is then wrapped in a WebSocketClient with its
 * own log tag. All four bindings share the type WebSocket, so every injection site must name the
 * one it wants.
 */
package com.solvovia.sdk.common.di

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketClient
import com.solvovia.sdk.common.data.ws.impl.centrifugo.CentrifugoSocketImpl
import com.solvovia.sdk.common.data.ws.impl.centrifugo.CentrifugoTokenProvider
import com.solvovia.sdk.common.data.ws.impl.centrifugo.rest.CentrifugoApi
import com.solvovia.sdk.common.data.ws.impl.raw.WebSocketConnectionRequestBuilder
import com.solvovia.sdk.common.data.ws.impl.raw.WebSocketImpl
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.domain.SoulSdkCoroutineScope

import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import dagger.Module
import dagger.Provides

@Suppress("unused")
@Module
internal class WebSocketModule {

    companion object {
        const val WEB_SOCKET_RAW = "webSocketRaw"
        const val WEB_SOCKET_CENTRIFUGO = "webSocketCentrifugo"
        const val WEB_SOCKET_CLIENT_RAW = "webSocketClientRaw"
        const val WEB_SOCKET_CLIENT_CENTRIFUGO = "webSocketClientCentrifugo"

        /**
         * Read as seconds by pingInterval, so OkHttp sends a ping frame every 15 seconds.
         */
        private const val PING_INTERVAL = 15L
    }

    @SoulApiScope
    @Provides
    @Network.WebSocket
    fun loggingInterceptor() = HttpLoggingInterceptor {
        // Each line the interceptor produces goes to the debug log under the "WS" tag.
        SoulLogger.d("WS", it)
    }.setLevel(HttpLoggingInterceptor.Level.BODY)

    @SoulApiScope
    @Provides
    @Network.WebSocket
    fun httpClient(@Network.WebSocket loggingInterceptor: HttpLoggingInterceptor) = OkHttpClient
        .Builder()
        .addInterceptor(loggingInterceptor)
        .pingInterval(PING_INTERVAL, TimeUnit.SECONDS)
        .build()

    @SoulApiScope
    @Provides
    fun wsRequestBuilder(
        config: SoulConfig,
        deviceData: DeviceData,
        userAgentBuilder: UserAgentBuilder,
        hmacBuilder: HmacBuilder,
    ) = WebSocketConnectionRequestBuilder(config, deviceData, userAgentBuilder, hmacBuilder)

    @SoulApiScope
    @Provides
    @Named(WEB_SOCKET_RAW)
    fun provideWebSocketRaw(
        @Network.WebSocket httpClient: OkHttpClient,
        requestBuilder: WebSocketConnectionRequestBuilder,
    ): WebSocket = WebSocketImpl(
        okHttpClient = httpClient,
        requestBuilder = requestBuilder,
    )

    @SoulApiScope
    @Provides
    @Named(WEB_SOCKET_CENTRIFUGO)
    fun provideWebSocketCentrifugo(
        config: SoulConfig,
        centrifugoApi: CentrifugoApi,
        scope: SoulSdkCoroutineScope,
        responseHandler: ResponseHandler,
    ): WebSocket {
        // The token provider is created here rather than bound in the graph, so only this socket
        // can use it.
        val tokenProvider = CentrifugoTokenProvider(centrifugoApi, responseHandler)
        // The config, token provider and coroutine scope are passed positionally, so their order
        // must match the CentrifugoSocketImpl constructor.
        return CentrifugoSocketImpl(config, tokenProvider, scope)
    }

    /**
     * The qualifier on the parameter picks the bare raw socket. Without it, Dagger could not tell
     * the two WebSocket bindings apart.
     */
    @SoulApiScope
    @Provides
    @Named(WEB_SOCKET_CLIENT_RAW)
    fun provideWebSocketClientRaw(
        @Named(WEB_SOCKET_RAW)
        webSocket: WebSocket,
    ): WebSocket = WebSocketClient(webSocket, TAG_WS)

    /**
     * Wraps the Centrifugo socket and uses the RPC tag, which separates its output from the raw
     * client's WS tag.
     */
    @SoulApiScope
    @Provides
    @Named(WEB_SOCKET_CLIENT_CENTRIFUGO)
    fun provideWebSocketClientCentrifugo(
        @Named(WEB_SOCKET_CENTRIFUGO)
        webSocket: WebSocket,
    ): WebSocket = WebSocketClient(webSocket, TAG_RPC)
}
