/*
 * Holds either a received system message or an error, never both: each constructor sets one field
 * and nulls the other, and isError reports which one is set.
 */
package com.solvovia.sdk.communication.messages.data.ws

import com.solvovia.sdk.communication.messages.data.model.SystemMessageRaw

class SocketEvent {

    val event: SystemMessageRaw?
    val error: Throwable?

    constructor(message: SystemMessageRaw) {
        this.event = message
        this.error = null
    }

    constructor(error: Throwable) {
        this.error = error
        this.event = null
    }

    fun isError(): Boolean {
        return error != null
    }

}
