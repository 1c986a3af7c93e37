/*
 * Connection behaviour while connected: every call passes straight through to the wrapped
 * WebSocket. The only exception is connect, which just logs because a connection already exists.
 */
package com.solvovia.sdk.common.data.ws

import com.solvovia.sdk.common.domain.SoulLogger

class StateConnected(
    private val webSocket: WebSocket,
    private val tag: String
) : Connection {

    override fun connect() {
        SoulLogger.i(tag, "Already connected")
    }

    override fun send(message: String) {
        webSocket.send(message)
    }

    override suspend fun send(key: String, message: String): String {
        return webSocket.send(key, message)
    }

    override fun disconnect() {
        webSocket.disconnect()
    }
}
