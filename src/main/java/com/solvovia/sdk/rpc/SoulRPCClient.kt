/*
 * Bridges a WebSocket to RPCClient. Requests are mapped to a raw method and payload, serialized
 * with Gson and sent; the reply is parsed into the class the mapper chose and then mapped back.
 * Incoming messages are parsed as RPCEventRaw, mapped to events and pushed into a shared flow.
 * Connection state changes are copied into a state flow. The listener is registered once at
 * construction, so both flows are fed whether or not anyone collects them.
 */
package com.solvovia.sdk.rpc

import com.google.gson.Gson
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketListener
import com.solvovia.sdk.common.data.ws.impl.raw.ConnectionRestorer
import com.solvovia.sdk.rpc.data.RPCCommandMapper
import com.solvovia.sdk.rpc.data.RPCEventRaw
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class SoulRPCClient(
    private val webSocket: WebSocket,
    private val connectionRestorer: ConnectionRestorer,
    private val mapper: RPCCommandMapper,
    private val gson: Gson
) : RPCClient {
    /**
     * Seeded from the socket's current state, so collectors get a value before the first change
     * callback.
     */
    private val connectionStateFlow = MutableStateFlow(webSocket.getConnectionState())
    /**
     * With no replay and an unbounded buffer, events arriving with no collector are lost, while
     * tryEmit keeps every event for a collector that is still busy.
     */
    private val eventFlow = MutableSharedFlow<RPCEvent>(replay = 0, extraBufferCapacity = Channel.UNLIMITED)

    init {
        webSocket.addListener(object : WebSocketListener {
            override fun onMessageReceived(message: String) {
                val eventRaw = gson.fromJson<RPCEventRaw>(message, RPCEventRaw::class.java)
                val event = mapper.mapToRPCEvent(eventRaw)
                eventFlow.tryEmit(event)
            }

            override fun onConnectionStateChanged(state: ConnectionState) {
                connectionStateFlow.value = state
            }
        })
    }

    override fun connect() {
        // The restorer is started before connecting and stopped before disconnecting, so it runs
        // for the whole life of the connection.
        connectionRestorer.start()
        webSocket.connect()
    }

    override fun disconnect() {
        connectionRestorer.stop()
        webSocket.disconnect()
    }

    override suspend fun <T : RPCResponse> send(request: RPCRequest<T>): T {
        val rawRequest = mapper.mapToRPCRequest(request)
        val data = gson.toJson(rawRequest.payload)
        val responseData = webSocket.send(rawRequest.method, data)
        // The parse class comes from the mapper's responseType, which decides which RPCResponseRaw
        // branch mapToRPCResponse takes.
        val responseRaw = gson.fromJson(responseData, rawRequest.responseType)
        @Suppress("UNCHECKED_CAST")
        return mapper.mapToRPCResponse(request, responseRaw) as T
    }

    override fun observeConnectionState(): Flow<ConnectionState> = connectionStateFlow

    override fun observeEvents(): Flow<RPCEvent> = eventFlow
}
