package com.solvovia.sdk.communication.messages.domain.model.messages

/**
 * Delivery state of a user message: PENDING until the server acknowledges it (SENT) or fails it
 * (ERROR), then DELIVERED and READ as the other side reports.
 */
enum class MessageStatus {
    PENDING,
    SENT,
    DELIVERED,
    READ,
    ERROR
}
