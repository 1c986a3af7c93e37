/*
 * System message carrying delete criteria; senderId defaults to an empty string when omitted.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

data class DeleteMessage(
    override val date: Date,
    override val senderId: String = "",
    override val messageInfo: MessageInfo,
    val deleteData: DeleteData
) : SystemMessage()
