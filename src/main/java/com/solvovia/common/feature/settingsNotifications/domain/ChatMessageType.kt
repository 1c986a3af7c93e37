/*
 * The kinds of chat message, used to choose a notification analytics property.
 */
package com.solvovia.common.feature.settingsNotifications.domain

enum class ChatMessageType {
    Location,
    Text,
    Photo,
    Audio,
    Custom,
    Purchase,
}
