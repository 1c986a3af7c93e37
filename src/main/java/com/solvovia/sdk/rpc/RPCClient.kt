/*
 * Contract for connecting, sending typed requests and observing connection state and server-pushed
 * events.
 */
package com.solvovia.sdk.rpc

import com.solvovia.sdk.common.data.ws.ConnectionState
import kotlinx.coroutines.flow.Flow

interface RPCClient {
    fun connect()

    fun disconnect()

    suspend fun <T : RPCResponse> send(request: RPCRequest<T>): T

    fun observeConnectionState(): Flow<ConnectionState>

    fun observeEvents(): Flow<RPCEvent>
}
