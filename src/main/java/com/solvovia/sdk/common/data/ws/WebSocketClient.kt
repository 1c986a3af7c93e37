/*
 * Wraps another WebSocket and routes each Connection call through one of three state objects, so
 * connecting twice or sending while not connected is handled per state. The listener registered at
 * construction moves currentState: each reported state change selects the matching state object
 * and is then passed on to this client's own listeners. getConnectionState also resyncs
 * currentState from the wrapped socket. Received messages are relayed unchanged.
 */
package com.solvovia.sdk.common.data.ws

import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException
import java.util.concurrent.CopyOnWriteArraySet

class WebSocketClient(
    private val webSocket: WebSocket,
    private val tag: String
) : WebSocket {

    private val stateDisconnected = StateDisconnected(webSocket, tag)
    private val stateConnecting = StateConnecting(webSocket, tag)
    private val stateConnected = StateConnected(webSocket, tag)

    /**
     * Starts as the disconnected state until the wrapped socket reports otherwise.
     */
    var currentState: Connection = stateDisconnected
    private val listeners = CopyOnWriteArraySet<WebSocketListener>()

    init {
        // Registered once here, so events from the wrapped socket drive this client's state
        // changes for its whole life.
        webSocket.addListener(WebSocketClientListener())
    }

    private fun setConnectionState(state: ConnectionState) {
        // DISCONNECTED is matched by type because it is a data class that may hold an error; the
        // other two are singletons matched by equality.
        currentState = when (state) {
            is ConnectionState.DISCONNECTED -> stateDisconnected
            ConnectionState.CONNECTING -> stateConnecting
            ConnectionState.CONNECTED -> stateConnected
        }
    }

    /**
     * Connect and disconnect are serialized on this client's monitor; sends are not.
     */
    override fun connect() = synchronized(this) {
        currentState.connect()
    }

    override fun send(message: String) {
        try {
            currentState.send(message)
        } catch (e: ConnectionException.WebSocketNotConnectedException) {
            SoulLogger.e(tag, message = "Sending failed: $message")
            throw e
        }
    }

    override suspend fun send(key: String, message: String): String {
        return try {
            currentState.send(key, message)
        } catch (e: ConnectionException.WebSocketNotConnectedException) {
            SoulLogger.e(tag, message = "Sending failed: $key - $message")
            throw e
        }
    }

    override fun disconnect() = synchronized(this) {
        currentState.disconnect()
    }

    override fun getConnectionState(): ConnectionState {
        val stateWebSocket = webSocket.getConnectionState()

        setConnectionState(stateWebSocket)

        return stateWebSocket
    }

    override fun addListener(listener: WebSocketListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: WebSocketListener) {
        listeners.remove(listener)
    }

    private inner class WebSocketClientListener : WebSocketListener {
        override fun onConnectionStateChanged(state: ConnectionState) {
            setConnectionState(state)

            listeners.forEach {
                it.onConnectionStateChanged(state)
            }
        }

        override fun onMessageReceived(message: String) {
            listeners.forEach {
                it.onMessageReceived(message)
            }
        }
    }
}
