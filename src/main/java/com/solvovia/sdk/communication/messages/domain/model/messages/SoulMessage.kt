/*
 * Sealed Message base that makes every subtype supply a date and a senderId.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

sealed class SoulMessage: Message() {

    abstract val date: Date
    abstract val senderId: String

}
