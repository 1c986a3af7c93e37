/*
 * Kinds of chat message content, from plain text to phone numbers and links.
 */
package com.solvovia.common.analytics.soulAnalyticsInterfaces

enum class MessageContentType {
    TEXT, PHOTO, LIVE_PHOTO, LOCATION, AUDIO, PHONE, URL
}
