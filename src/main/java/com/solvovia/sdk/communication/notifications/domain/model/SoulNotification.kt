/*
 * Holds the highlight, avatar, text and event strings of one notification.
 */
package com.solvovia.sdk.communication.notifications.domain.model

data class SoulNotification(
        val highlightMessageId: String,
        val highlightText: String,
        val avatar: String,
        val text: String,
        val event: String
)
