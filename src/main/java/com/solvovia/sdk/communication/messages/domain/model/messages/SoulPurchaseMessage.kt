package com.solvovia.sdk.communication.messages.domain.model.messages

import com.solvovia.sdk.purchases.domain.model.ProductType
import java.util.Date

/**
 * A purchase offer within the chat: the product skuId with its basePlanId, null type if unknown.
 */
data class SoulPurchaseMessage(
    override val id: String,
    override val text: String,
    override val date: Date,
    override val senderId: String,
    override val messageInfo: MessageInfo,
    override val status: MessageStatus,
    val purchaseType: ProductType?,
    val skuId: String,
    val basePlanId: String,
    val title: String
) : CustomUserMessage()
