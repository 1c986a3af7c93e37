/*
 * Connection behaviour while disconnected: both sends throw WebSocketNotConnectedException, and
 * disconnect only logs because nothing is open.
 */
package com.solvovia.sdk.common.data.ws

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException

class StateDisconnected(
    private val webSocket: WebSocket,
    private val tag: String
) : Connection {

    override fun connect() {
        // The state does not change here; it changes later, when the socket reports CONNECTING or
        // CONNECTED through its listener.
        webSocket.connect()
    }

    override fun send(message: String) {
        throw ConnectionException.WebSocketNotConnectedException()
    }

    override suspend fun send(key: String, message: String): String {
        throw ConnectionException.WebSocketNotConnectedException()
    }

    override fun disconnect() {
        SoulLogger.i(tag, "Already disconnected")
    }
}
