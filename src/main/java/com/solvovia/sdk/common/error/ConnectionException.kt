/*
 * Sealed family of connection failures that sits outside the SoulException hierarchy;
 * WebSocketNotConnectedException takes no cause, the other two accept an optional one.
 */
package com.solvovia.sdk.common.error

sealed class ConnectionException(cause: Throwable? = null) : Exception(cause) {

    class NoNetworkException(cause: Throwable? = null) : ConnectionException(cause)

    class ServerNotRespondingException(cause: Throwable? = null) : ConnectionException(cause)

    class WebSocketNotConnectedException : ConnectionException(null)
}
