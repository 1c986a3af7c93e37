/*
 * Declares connect, a send with no result, a keyed suspending send that returns a string, and
 * disconnect.
 */
package com.solvovia.sdk.common.data.ws

interface Connection {
    fun connect()

    fun send(message: String)

    suspend fun send(key: String, message: String): String

    fun disconnect()
}
