/*
 * Extends Connection with a state query and with listener registration for state and message
 * events.
 */
package com.solvovia.sdk.common.data.ws

interface WebSocket : Connection {

    fun getConnectionState(): ConnectionState

    fun addListener(listener: WebSocketListener)

    fun removeListener(listener: WebSocketListener)
}
