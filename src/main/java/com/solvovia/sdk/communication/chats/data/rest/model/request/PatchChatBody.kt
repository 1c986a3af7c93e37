/*
 * Patch request body; myStatus and myOpen both default to null.
 */
package com.solvovia.sdk.communication.chats.data.rest.model.request

internal class PatchChatBody(
    val myStatus: String? = null,
    val myOpen: Boolean? = null
)
