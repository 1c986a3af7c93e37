/*
 * Pairs an id with a sender id, both required and non-null.
 */
package com.solvovia.sdk.communication.messages.domain.model.messages

data class DeliveryData(
    val id: String,
    val senderId: String
)
