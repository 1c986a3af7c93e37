/*
 * Watches a WebSocket's state changes and reconnects it after a growing delay when it drops
 * because of a recognised connection error. start registers the inner listener, and stop
 * unregisters it and resets the restorer. Between those calls, a disconnect caused by a network,
 * server, Centrifugo, EOF or protocol error schedules one timed connect. A disconnect with no
 * error, or any other error, cancels instead. The scheduling code and the listener share the
 * reconnect counter and the pending timer subscription, and a successful connection clears both.
 */
package com.solvovia.sdk.common.data.ws.impl.raw

import com.solvovia.sdk.common.data.rest.handler.isNetworkError
import com.solvovia.sdk.common.data.rest.handler.isServerError
import com.solvovia.sdk.common.data.rest.handler.isServerNotRespondingError
import com.solvovia.sdk.common.data.ws.ConnectionState
import com.solvovia.sdk.common.data.ws.WebSocket
import com.solvovia.sdk.common.data.ws.WebSocketListener
import com.solvovia.sdk.common.domain.SoulLogger
import com.solvovia.sdk.common.error.CentrifugoDisconnectException
import com.solvovia.sdk.common.error.ConnectionException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.EOFException
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class ConnectionRestorer(
    private val webSocket: WebSocket,
    private val tag: String
) {

    private companion object {
        /**
         * Delays in milliseconds, indexed by the reconnect counter, so successive attempts wait
         * 500, 1000, 2000 and then 5000 ms, with the last step repeating.
         */
        val RECONNECT_DELAY_STEPS = longArrayOf(500L, 1000L, 2000L, 5000L)
    }

    /**
     * Whether a reconnection is currently scheduled
     */
    val isReconnectingEnabled get() = subscription?.isDisposed == false

    /**
     * Is the reconnect counter reset
     */
    val isCounterCleared get() = reconnectCounter == 0

    private var reconnectCounter = 0
    private var subscription: Disposable? = null
    private val listener = Listener()

    /**
     * For example, a counter of 2 gives 2000 ms, and a counter of 4 or more falls back to the last
     * step, 5000 ms.
     */
    private fun calculateReconnectionDelay(): Long {
        return if (reconnectCounter >= RECONNECT_DELAY_STEPS.size) {
            RECONNECT_DELAY_STEPS[RECONNECT_DELAY_STEPS.lastIndex]
        } else {
            RECONNECT_DELAY_STEPS[reconnectCounter]
        }
    }

    /**
     * Drops any pending timer and resets the counter, so the next failure starts again from the
     * shortest delay.
     */
    private fun cancel() {
        subscription?.dispose()
        reconnectCounter = 0
    }

    private fun reconnect() {
        // Disposing the previous timer first keeps at most one attempt pending. The delay is read
        // while the chain is built, before the counter is incremented, so the first retry waits
        // 500 ms.
        subscription?.dispose()
        subscription = Observable.timer(calculateReconnectionDelay(), TimeUnit.MILLISECONDS)
            .doOnNext {
                // The counter is bumped when the timer fires, so the next failure in the same
                // streak uses the next, longer step.
                reconnectCounter++
            }
            .doOnSubscribe {
                SoulLogger.d(tag, "Reconnection scheduled")
            }.subscribe(
                {
                    SoulLogger.d(tag, "Connect from restorer")
                    // connect reports CONNECTING back through the listener, which disposes this
                    // subscription but keeps the counter.
                    webSocket.connect()
                }, {
                    SoulLogger.e(tag, message = "Restorer failed", throwable = it)
                }
            )
    }

    fun start() {
        webSocket.addListener(listener)
    }

    fun stop() {
        webSocket.removeListener(listener)
        cancel()
    }

    private inner class Listener : WebSocketListener {

        override fun onConnectionStateChanged(state: ConnectionState) {
            when (state) {
                ConnectionState.CONNECTED -> {
                    cancel()
                }
                ConnectionState.CONNECTING -> {
                    // Only the timer is dropped, not the counter, so the backoff keeps growing
                    // until a CONNECTED state resets it.
                    subscription?.dispose()
                }
                is ConnectionState.DISCONNECTED -> {
                    val error = state.error
                    when {
                        error == null -> {
                            SoulLogger.d(
                                tag,
                                "Connection restorer canceled because WS disconnected"
                            )
                            cancel()
                        }
                        // Only these error kinds trigger a retry. Any other error stops the
                        // restorer until the next state change.
                        error is ConnectionException ||
                        error is CentrifugoDisconnectException ||
                        error.isNetworkError() ||
                        error.isServerNotRespondingError() ||
                        error.isServerError() ||
                        isWsConnectionException(error) -> {
                            reconnect()
                        }
                        else -> {
                            SoulLogger.e(
                                tag,
                                message = "Connection restorer canceled due to connection error: ",
                                throwable = error
                            )
                            cancel()
                        }
                    }
                }
            }
        }

        /**
         * EOF and protocol exceptions from the socket layer count as connection drops worth
         * retrying.
         */
        private fun isWsConnectionException(e: Throwable) = e is EOFException || e is ProtocolException

        override fun onMessageReceived(message: String) {
            // No-op
        }

    }
}
