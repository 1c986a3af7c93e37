/*
 * Builds the three HTTP stacks the SDK talks through: an unsecured one, a secured one that carries
 * AuthInterceptor, and a chat one that carries ChatAuthInterceptor and points at the chat host.
 * Each OkHttpClient starts from a fresh builder that holds the user-agent, logging and timeout
 * interceptors, and its auth interceptor is inserted at the front. The client then goes into a
 * fresh Retrofit builder that already has the converters, the RxJava adapter and the API host. The
 * module also supplies what those interceptors and the response handling rely on: Gson, the HMAC
 * builder backed by AuthDataStorage, device data, and the error and time handlers.
 */
package com.solvovia.sdk.common.di

import android.content.Context
import android.os.Build

import com.google.gson.Gson
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.auth.data.rest.interceptors.AuthInterceptor
import com.solvovia.sdk.auth.data.rest.interceptors.ChatAuthInterceptor
import com.solvovia.sdk.auth.data.rest.interceptors.DeviceData
import com.solvovia.sdk.auth.data.rest.interceptors.HmacBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.TimeoutInterceptor
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentBuilder
import com.solvovia.sdk.auth.data.rest.interceptors.UserAgentInterceptor
import com.solvovia.sdk.auth.domain.TokenRefresher
import com.solvovia.sdk.auth.domain.authenticator.AuthenticatorProvider
import com.solvovia.sdk.common.data.NetworkStateProvider
import com.solvovia.sdk.common.data.rest.EmptyBodyConverterFactory
import com.solvovia.sdk.common.data.rest.LoggingInterceptor
import com.solvovia.sdk.common.data.rest.gson.GsonFactory
import com.solvovia.sdk.common.data.rest.handler.ErrorHandler
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.rest.handler.SoulErrorHandler
import com.solvovia.sdk.common.data.rest.handler.SoulResponseHandler
import com.solvovia.sdk.common.data.rest.handler.TimeSynchronizer
import com.solvovia.sdk.common.domain.SoulLogger

import dagger.Module
import dagger.Provides

import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class NetworkModule {

    /**
     * The unsecured client is the plain output of the shared builder, with no auth interceptor, so
     * its requests get only user-agent, logging and timeout handling.
     */
    @SoulApiScope
    @Network.Http(secure = false)
    @Provides
    fun unsecuredHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        return builder.build()
    }

    @SoulApiScope
    @Network.Chat
    @Provides
    fun chatHttpClient(
        builder: OkHttpClient.Builder,
        authInterceptor: ChatAuthInterceptor
    ): OkHttpClient {
        // Index 0 puts the auth interceptor ahead of the user-agent, logging and timeout
        // interceptors. OkHttp runs application interceptors in list order, so any headers it adds
        // are already on the request when the logging interceptor sees it.
        builder.interceptors().add(0, authInterceptor)
        return builder.build()
    }

    @SoulApiScope
    @Network.Http(secure = true)
    @Provides
    fun securedHttpClient(
        builder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        // Same front insertion as the chat client; this mutates the builder it receives, which is
        // why that builder must not be shared between clients.
        builder.interceptors().add(0, authInterceptor)
        return builder.build()
    }

    /**
     * This provider is unscoped, so Dagger calls it anew for each client. The secured and chat
     * clients add their auth interceptor to the builder they receive, and a shared builder would
     * carry that interceptor into the unsecured client as well.
     */
    @Provides
    fun httpClientBuilder(
        loggingInterceptor: LoggingInterceptor,
        userAgentInterceptor: UserAgentInterceptor,
        timeoutInterceptor: TimeoutInterceptor
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(timeoutInterceptor)
    }

    @SoulApiScope
    @Network.Http(secure = false)
    @Provides
    fun unsecuredRetrofit(
        builder: Retrofit.Builder,
        @Network.Http(secure = false) httpClient: OkHttpClient
    ): Retrofit {
        return builder
            .client(httpClient)
            .build()
    }

    /**
     * Replaces the base URL that retrofitBuilder set with soulConfig.chatHost; the secured and
     * unsecured instances keep apiHost.
     */
    @SoulApiScope
    @Network.Chat
    @Provides
    fun chatRetrofit(
        soulConfig: SoulConfig,
        builder: Retrofit.Builder,
        @Network.Chat httpClient: OkHttpClient
    ): Retrofit {
        return builder
            .client(httpClient)
            .baseUrl(soulConfig.chatHost)
            .build()
    }

    @SoulApiScope
    @Network.Http(secure = true)
    @Provides
    fun securedRetrofit(
        builder: Retrofit.Builder,
        @Network.Http(secure = true) httpClient: OkHttpClient
    ): Retrofit {
        return builder
            .client(httpClient)
            .build()
    }

    /**
     * The third argument is a fixed string in this module rather than a value from the config, so
     * it changes only when this call is edited.
     */
    @SoulApiScope
    @Provides
    fun userAgentBuilder(
        config: SoulConfig
    ): UserAgentBuilder {
        return UserAgentBuilder(
            config.applicationName,
            config.applicationVersion,
            "1.0.182",
            config.platformServiceConfig
        )
    }

    @SoulApiScope
    @Provides
    fun loggingInterceptor(): LoggingInterceptor {
        // Each log line goes to SoulLogger at debug level under the "HTTP" tag.
        val interceptor = LoggingInterceptor { message: String ->
            SoulLogger.d(
                "HTTP",
                message
            )
        }
        interceptor.wipeHeaders(
            listOf(
                "Cache-Control",
                "date",
                "content-type",
                "content-length",
                "vary",
                "allow",
                "x-frame-options",
                "strict-transport-security",
                "access-control-allow-origin",
                "access-control-allow-credentials"
            )
        )
        return interceptor
    }

    @SoulApiScope
    @Provides
    fun authInterceptor(hmacBuilder: HmacBuilder): AuthInterceptor {
        return AuthInterceptor(hmacBuilder)
    }

    @SoulApiScope
    @Provides
    fun chatAuthInterceptor(
        soulConfig: SoulConfig,
        hmacBuilder: HmacBuilder
    ): ChatAuthInterceptor {
        return ChatAuthInterceptor(soulConfig, hmacBuilder)
    }

    /**
     * Scoped, so the OS release, model, build id and Locale.getDefault() are read once per
     * component. A locale change after the graph is built does not reach later requests.
     */
    @SoulApiScope
    @Provides
    fun deviceData(): DeviceData =
        DeviceData(
            Build.VERSION.RELEASE,
            Build.MODEL,
            Locale.getDefault(),
            Build.ID
        )

    @SoulApiScope
    @Provides
    fun userAgentInterceptor(
        userAgentBuilder: UserAgentBuilder,
        deviceData: DeviceData
    ): UserAgentInterceptor {
        return UserAgentInterceptor(deviceData, userAgentBuilder)
    }

    @SoulApiScope
    @Provides
    fun timeoutInterceptor(): TimeoutInterceptor = TimeoutInterceptor()

    /**
     * Unscoped, because each Retrofit provider sets its own client, and chatRetrofit sets its own
     * base URL, on the builder it gets. Retrofit asks converter factories in the order they were
     * added, so EmptyBodyConverterFactory gets the first chance at each type before Gson, whose
     * converter accepts any type. Calls returned as RxJava types are subscribed on the io
     * scheduler.
     */
    @Provides
    fun retrofitBuilder(soulConfig: SoulConfig, gson: Gson): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(EmptyBodyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .baseUrl(soulConfig.apiHost)
    }

    /**
     * Scoped, so the Retrofit converter and SoulErrorHandler share one Gson built by GsonFactory.
     */
    @SoulApiScope
    @Provides
    fun gson(): Gson {
        return GsonFactory.buildGson()
    }

    @SoulApiScope
    @Provides
    fun hmacBuilder(authStorage: AuthDataStorage): HmacBuilder {
        return HmacBuilder(authStorage)
    }

    @SoulApiScope
    @Provides
    fun networkStateProvider(context: Context): NetworkStateProvider {
        return NetworkStateProvider(context)
    }

    /**
     * The response handler is scoped, so the unscoped errorHandler and timeSynchronizer it
     * receives are created once for it. Any other injection site of those types gets its own new
     * instances.
     */
    @SoulApiScope
    @Provides
    fun responseHandler(
        networkStateProvider: NetworkStateProvider,
        errorHandler: ErrorHandler,
        authStorage: AuthDataStorage,
        timeSynchronizer: TimeSynchronizer
    ): ResponseHandler {
        return SoulResponseHandler(networkStateProvider, errorHandler, authStorage, timeSynchronizer)
    }

    @Provides
    fun errorHandler(
        gson: Gson,
        tokenRefresher: TokenRefresher
    ): ErrorHandler {
        return SoulErrorHandler(gson, tokenRefresher)
    }

    /**
     * Takes a Provider, so the AuthenticatorProvider is resolved only when TokenRefresher calls
     * get(), not when the refresher is built.
     */
    @Provides
    fun tokenRefresher(authenticatorProvider: Provider<AuthenticatorProvider>): TokenRefresher {
        return TokenRefresher(authenticatorProvider)
    }

    @Provides
    fun timeSynchronizer(): TimeSynchronizer {
        return TimeSynchronizer()
    }
}
