/*
 * Adapts a Centrifuge client to the SDK's WebSocket interface. It turns client events into
 * ConnectionState changes and incoming messages for registered listeners, and turns send(type,
 * params) into a suspending RPC call. connect fetches a token on the SDK coroutine scope, then
 * builds a client with a fresh RawListener. Each later connect or disconnect marks the previous
 * listener inactive, so late events from an old client are ignored. Token refreshes that the
 * client requests are served by the same token provider.
 */
package com.solvovia.sdk.common.data.ws.impl.centrifugo

import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.ConnectedEvent
import io.github.centrifugal.centrifuge.ConnectionTokenEvent
import io.github.centrifugal.centrifuge.ConnectionTokenGetter
import io.github.centrifugal.centrifuge.DisconnectedEvent
import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.MessageEvent
import io.github.centrifugal.centrifuge.Options
import io.github.centrifugal.centrifuge.RPCResult
import io.github.centrifugal.centrifuge.ReplyError
import io.github.centrifugal.centrifuge.ResultCallback
import io.github.centrifugal.centrifuge.TokenCallback

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketListener
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.domain.SoulSdkCoroutineScope
import com.solvovia.sdk.common.error.CentrifugoDisconnectException
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.RPCProtocolException

import java.util.concurrent.CopyOnWriteArraySet

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

internal class CentrifugoSocketImpl(
    private val config: SoulConfig,
    private val tokenProvider: CentrifugoTokenProvider,
    private val scope: SoulSdkCoroutineScope
) : WebSocket {

    private var client: Client? = null
    private var rawListener: RawListener? = null
    /**
     * Public, but changes should go through updateStateAndNotify so that listeners hear about
     * them.
     */
    var state: ConnectionState = ConnectionState.DISCONNECTED()
    private val listeners = CopyOnWriteArraySet<WebSocketListener>()

    /**
     * Close failures are only logged, so connect and disconnect still go on. The current listener
     * is deactivated even when close throws, so its client can no longer change state.
     */
    private fun closeClient() {
        try {
            client?.close(0)
        } catch (e: Exception) {
            SoulLogger.e("RPC", throwable = e,
                    message = "Closing failed: ")
        }
        rawListener?.isActive = false
    }

    /**
     * Synchronized so that callbacks from client threads and the connect coroutine cannot
     * interleave the check and the write.
     */
    @Synchronized
    private fun updateStateAndNotify(state: ConnectionState) {
        // An equal state returns early, so listeners are not told twice, for example when connect
        // is called while already CONNECTING.
        if (this.state == state) return

        SoulLogger.d("RPC", "Connection state changed: ${state.name}")
        this.state = state
        listeners.forEach { it.onConnectionStateChanged(state) }
    }

    override fun getConnectionState(): ConnectionState {
        return state
    }

    override fun addListener(listener: WebSocketListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: WebSocketListener) {
        listeners.remove(listener)
    }

    override fun connect() {
        SoulLogger.d("RPC", "Connect")
        // CONNECTING is announced before the token request, so listeners see it during the network
        // call.
        updateStateAndNotify(ConnectionState.CONNECTING)

        closeClient()

        // The new listener is created before launching; its isActive flag is the guard the
        // coroutine checks after the token arrives.
        val listener = getNewRawListener()
        scope.launch {
            val token = try {
                tokenProvider.getToken()
            } catch (e: Exception) {
                // A token failure ends the attempt as DISCONNECTED carrying the cause, and no
                // client is built.
                updateStateAndNotify(ConnectionState.DISCONNECTED(e))
                return@launch
            }
            // If connect or disconnect ran again while the token was being fetched, this listener
            // was deactivated, so no stale client is created.
            if (!listener.isActive) return@launch
            // The client asks the listener for a new token when the server expires the old one.
            val options = Options().apply { tokenGetter = listener.tokenGetter }
            val newClient = Client(config.centrifugoHost, options, listener)
            newClient.setToken(token)
            // Stored before connecting, so send can already reach it.
            client = newClient
            newClient.connect()
        }
    }

    /**
     * Deactivates the previous listener and keeps the new one, so that closeClient can later
     * deactivate it too.
     */
    private fun getNewRawListener(): RawListener {
        rawListener?.isActive = false
        return RawListener().also { rawListener = it }
    }

    override fun disconnect() {
        SoulLogger.d("RPC", "Disconnect")
        closeClient()
        // After this, send finds no client and fails at once.
        client = null
        updateStateAndNotify(ConnectionState.DISCONNECTED())
    }

    // No-op: messages are sent through send(type, params).
    override fun send(message: String) {
    }

    // Suspends until the client answers; without a client it fails with WebSocketNotConnectedException.
    override suspend fun send(type: String, params: String): String {
        // Pings get a short log line and their results are not logged.
        val isPing = type == "random_chat.ping"
        val message = if (isPing) "Ping" else "Send: $type - $params"
        SoulLogger.d("RPC", message)

        return suspendCoroutine { continuation ->
            val client = client
                ?: return@suspendCoroutine continuation.resumeWithException(
                    ConnectionException.WebSocketNotConnectedException()
                )
            client.rpc(
                    type,
                    params.toByteArray(),
                    object : ResultCallback<RPCResult> {
                        override fun onDone(error: Throwable?, result: RPCResult?) {
                            // A transport error takes precedence over an error carried in the
                            // result.
                            val e = error ?: result?.error
                            // Non-protocol errors are passed to the caller unchanged.
                            if (e != null && e !is ReplyError) {
                                SoulLogger.d("RPC",
                                        message = "Sending failed: $e")
                                continuation.resumeWithException(e)
                            } else if (e is ReplyError) {
                                // A server reply error becomes RPCProtocolException with its code
                                // and message, using an empty message when there is none.
                                val exception = RPCProtocolException(e.code, e.message.orEmpty())
                                SoulLogger.d("RPC",
                                        message = "Sending failed: $exception")
                                continuation.resumeWithException(exception)
                            } else {
                                // With no error, the result is taken to be present and its bytes
                                // are decoded as UTF-8.
                                val responseString = String(result!!.data, Charsets.UTF_8)
                                if (!isPing) {
                                    SoulLogger.d("RPC",
                                            message = "Sent successfully, result: $responseString")
                                }
                                continuation.resume(responseString)
                            }
                        }
                    }
            )
        }
    }

    private inner class RawListener : EventListener() {
        @Volatile
        var isActive: Boolean = true

        /**
         * Routes the client's token requests to this listener's onRefresh, so an inactive listener
         * does not fetch tokens.
         */
        val tokenGetter = object : ConnectionTokenGetter() {
            override fun getConnectionToken(event: ConnectionTokenEvent, cb: TokenCallback) =
                onRefresh(event, cb)
        }

        override fun onConnected(client: Client, event: ConnectedEvent) {
            if (isActive) {
                updateStateAndNotify(ConnectionState.CONNECTED)
            }
        }

        override fun onDisconnected(client: Client, event: DisconnectedEvent) {
            if (isActive) {
                SoulLogger.d("RPC", "onDisconnect: reason - ${event.reason}")

                // A clean disconnect is not reported as an error
                val reason = if (event.reason == "clean disconnect") {
                    null
                } else {
                    CentrifugoDisconnectException(event)
                }

                updateStateAndNotify(ConnectionState.DISCONNECTED(reason))
            }
        }

        override fun onError(client: Client, event: ErrorEvent) {
            // Errors are only logged and do not change the state, even for an inactive listener.
            SoulLogger.e("RPC", message = "onFailure: ${event.error?.message}")
        }

        override fun onMessage(client: Client, event: MessageEvent) {
            if (isActive) {
                val response = String(event.data, Charsets.UTF_8)
                SoulLogger.d("RPC", "onMessage: $response")

                // An exception thrown by a listener is logged and does not reach the client, but
                // later listeners in the set miss that message.
                try {
                    listeners.forEach { it.onMessageReceived(response) }
                } catch (e: Exception) {
                    SoulLogger.e("RPC",
                            throwable = e,
                            message = "Message handling failed: ")
                }
            }
        }

        /**
         * The token is fetched on the SDK scope, so the client's callback thread is not blocked;
         * an inactive listener does nothing.
         */
        fun onRefresh(event: ConnectionTokenEvent, cb: TokenCallback) {
            if (isActive) {
                SoulLogger.d("RPC", "onRefresh")
                scope.launch {
                    val token = try {
                        tokenProvider.getToken()
                    } catch (e: Exception) {
                        cb.Done(e, null)
                        return@launch
                    }
                    // If handing the token over throws, the callback is told about the failure
                    // instead.
                    try {
                        cb.Done(null, token)
                    } catch (e: Exception) {
                        cb.Done(e, null)
                    }
                }
            }
        }
    }
}
