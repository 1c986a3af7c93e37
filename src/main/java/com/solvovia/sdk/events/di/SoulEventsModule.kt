/*
 * Dagger module that wires the events feature. It builds the events repository over the REST API,
 * an RPC client over the Centrifugo web socket, and the SoulEvents entry point from both. All
 * three providers are scoped to SoulApiScope, so within one scope the repository and the RPC
 * client are each created once and are shared with SoulEvents.
 */
package com.solvovia.sdk.events.di

import com.google.gson.Gson
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.common.di.WebSocketModule
import com.solvovia.sdk.events.SoulEvents
import com.solvovia.sdk.events.data.EventsCollisionsResolver
import com.solvovia.sdk.events.data.EventsRestRepository
import com.solvovia.sdk.events.data.rest.EventsApi
import com.solvovia.sdk.events.domain.EventsRepository
import com.solvovia.sdk.rpc.RPCClient
import com.solvovia.sdk.rpc.SoulRPCClient
import com.solvovia.sdk.rpc.data.RPCCommandMapper
import com.solvovia.sdk.users.domain.CurrentUserProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * EventsCollisionsResolver is created inside the provider rather than injected, so each scoped
 * repository gets a fresh one.
 */
@Module
internal class SoulEventsModule {

    /**
     * The repository gets the scoped CurrentUserProvider, so "me" events refresh the cached user.
     */
    @SoulApiScope
    @Provides
    fun eventsRepository(
        eventsApi: EventsApi,
        responseHandler: ResponseHandler,
        authStorage: AuthDataStorage,
        config: SoulConfig,
        currentUserProvider: CurrentUserProvider
    ): EventsRepository = EventsRestRepository(
        eventsApi,
        responseHandler,
        EventsCollisionsResolver(),
        authStorage,
        config,
        currentUserProvider
    )

    /**
     * The RPC client runs over the Centrifugo socket and its own restorer.
     */
    @SoulApiScope
    @Provides
    fun rpcClient(
        @Named(WebSocketModule.WEB_SOCKET_CLIENT_CENTRIFUGO) webSocket: WebSocket,
        @Named(WebSocketModule.WEB_SOCKET_CLIENT_CENTRIFUGO) connectionRestorer: ConnectionRestorer,
        gson: Gson
    ): RPCClient = SoulRPCClient(webSocket, connectionRestorer, RPCCommandMapper(), gson)

    /**
     * Receives the same scoped repository and RPC client that the two providers above return.
     */
    @SoulApiScope
    @Provides
    fun soulEvents(eventsRepository: EventsRepository, rpcClient: RPCClient): SoulEvents =
        SoulEvents(eventsRepository, rpcClient)
}
