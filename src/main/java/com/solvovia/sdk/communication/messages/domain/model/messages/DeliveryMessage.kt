package com.solvovia.sdk.communication.messages.domain.model.messages

import java.util.Date

/**
 * Tells that the message deliveryData.id has reached the other side.
 */
data class DeliveryMessage(
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    val deliveryData: DeliveryData
) : SystemMessage()
