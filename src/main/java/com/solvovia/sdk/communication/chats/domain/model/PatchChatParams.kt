/*
 * Requests a chat update of either status or open state.
 */
package com.solvovia.sdk.communication.chats.domain.model

/**
 * Being private, it is built only by the factories below, so exactly one field is set.
 */
class PatchChatParams private constructor(
    val myStatus: String? = null,
    val openState: Boolean? = null
) {
    override fun toString(): String = "PatchChatParams(myStatus=$myStatus, openState=$openState)"

    companion object {
        fun patchStatus(myStatus: String) = PatchChatParams(myStatus = myStatus)
        fun patchOpenState(isOpen: Boolean) = PatchChatParams(openState = isOpen)
    }
}
