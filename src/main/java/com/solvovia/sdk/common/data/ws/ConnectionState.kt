/*
 * Models the three socket states. DISCONNECTED may carry an error, which is embedded in its name
 * string.
 */
package com.solvovia.sdk.common.data.ws

sealed class ConnectionState(val name: String) {
    object CONNECTING : ConnectionState("CONNECTING")
    object CONNECTED : ConnectionState("CONNECTED")

    data class DISCONNECTED(val error: Throwable? = null) : ConnectionState("DISCONNECTED: error = $error")
}
