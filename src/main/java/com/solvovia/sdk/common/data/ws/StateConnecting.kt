/*
 * Connection behaviour while a connection is being opened: connect only logs, and disconnect is
 * forwarded to the wrapped WebSocket.
 */
package com.solvovia.sdk.common.data.ws

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException

class StateConnecting(
    private val webSocket: WebSocket,
    private val tag: String
) : Connection {

    override fun connect() {
        SoulLogger.i(tag, "Already connecting")
    }

    override fun send(message: String) {
        // Messages are rejected rather than queued, so callers must wait for CONNECTED before
        // sending.
        throw ConnectionException.WebSocketNotConnectedException()
    }

    override suspend fun send(key: String, message: String): String {
        throw ConnectionException.WebSocketNotConnectedException()
    }

    override fun disconnect() {
        webSocket.disconnect()
    }
}
