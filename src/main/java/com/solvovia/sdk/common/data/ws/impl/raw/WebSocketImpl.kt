/*
 * Wraps an OkHttp WebSocket behind the WebSocket interface, tracking a connection state and
 * forwarding text messages and state changes to registered listeners. Each connect cancels the
 * previous socket and creates a new RawListener, marking the old listener inactive so callbacks
 * from replaced or closed sockets are ignored. Every state change goes through
 * updateStateAndNotify, which also forgets the socket on any disconnect, so send throws once the
 * connection has dropped.
 */
package com.solvovia.sdk.common.data.ws.impl.raw

import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketListener
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.ConnectionException
import okhttp3.OkHttpClient
import okhttp3.Response

class WebSocketImpl(
    private val okHttpClient: OkHttpClient,
    private val requestBuilder: WebSocketConnectionRequestBuilder
) : WebSocket {

    private companion object {
        private const val CLOSE_CODE = 1000
        private const val CLOSE_REASON = "Client closing"
    }

    private var okHttpWebSocket: okhttp3.WebSocket? = null
    private var rawListener: RawListener? = null

    private fun getNewRawListener(): okhttp3.WebSocketListener {
        // Deactivating the previous listener before replacing it means only the newest socket can
        // change state or deliver messages.
        rawListener?.isActive = false
        val listener = RawListener()
        rawListener = listener
        return listener
    }

    private inner class RawListener : okhttp3.WebSocketListener() {
        /**
         * The flag is volatile because OkHttp invokes listener callbacks on its own threads, while
         * connect and disconnect set it from the caller's thread.
         */
        @Volatile
        var isActive: Boolean = true

        override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
            if (isActive) {
                SoulLogger.d("WS", "onClosed: code - $code, reason - $reason")
                updateStateAndNotify(ConnectionState.DISCONNECTED())
            }
        }

        override fun onFailure(webSocket: okhttp3.WebSocket, error: Throwable, response: Response?) {
            if (isActive) {
                SoulLogger.e("WS", message = "onFailure: response - $response, throwable - $error", throwable = error)
                updateStateAndNotify(ConnectionState.DISCONNECTED(error))
            }
        }

        override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
            if (isActive) {
                SoulLogger.d("WS", "onMessage: $text")
                listeners.forEach { listener -> listener.onMessageReceived(text) }
            }
        }

        override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
            if (isActive) {
                SoulLogger.d("WS", "onOpen: $response")
                updateStateAndNotify(ConnectionState.CONNECTED)
            }
        }

    }

    var state: ConnectionState = ConnectionState.DISCONNECTED()

    override fun getConnectionState(): ConnectionState = state

    private var listeners: Set<WebSocketListener> = setOf()

    private fun updateStateAndNotify(state: ConnectionState) {
        // Clearing the socket reference on disconnect makes send throw ConnectionException instead
        // of writing to a dead socket.
        if (state is ConnectionState.DISCONNECTED) {
            okHttpWebSocket = null
        }

        SoulLogger.d("WS", "Connection state changed: ${state.name}")
        this.state = state
        listeners.forEach { it.onConnectionStateChanged(state) }
    }

    override fun connect() {
        SoulLogger.d("WS", "Connect")
        updateStateAndNotify(ConnectionState.CONNECTING)
        // Any previous socket is cancelled, so only the socket created below is tracked and
        // listened to.
        okHttpWebSocket?.cancel()
        val listener = getNewRawListener()
        okHttpWebSocket = okHttpClient.newWebSocket(requestBuilder.buildRequest(), listener)
    }

    override fun disconnect() {
        SoulLogger.d("WS", "Disconnect")
        // The listener is deactivated before closing, so the close handshake's onClosed does not
        // report a second DISCONNECTED after the one below.
        rawListener?.isActive = false
        okHttpWebSocket?.close(CLOSE_CODE, CLOSE_REASON)
        updateStateAndNotify(ConnectionState.DISCONNECTED())
    }

    override fun send(message: String) {
        val webSocket = okHttpWebSocket
        if (webSocket != null) {
            SoulLogger.d("WS", "Send: $message")
            webSocket.send(message)
        } else {
            throw ConnectionException.WebSocketNotConnectedException()
        }
    }

    /**
     * Channel RPC is not available on this implementation, and callers always get
     * UnsupportedOperationException.
     */
    override suspend fun send(channel: String, data: String): String {
        throw UnsupportedOperationException("RPC not supported by WebSocketImpl")
    }

    override fun addListener(listener: WebSocketListener) {
        // The listener set is replaced rather than mutated, so a notification loop already
        // iterating the old set is unaffected by adds or removes made during it.
        listeners = listeners + listener
    }

    override fun removeListener(listener: WebSocketListener) {
        listeners = listeners - listener
    }

}
