/*
 * Callbacks for connection state changes and incoming text messages, passed on to its listeners by
 * WebSocketClient.
 */
package com.solvovia.sdk.common.data.ws

interface WebSocketListener {

    fun onConnectionStateChanged(state: ConnectionState)
    fun onMessageReceived(message: String)
}
