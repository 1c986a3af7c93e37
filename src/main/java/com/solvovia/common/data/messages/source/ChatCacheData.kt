/*
 * Per-chat flags for whether the oldest and newest messages are loaded; both start false.
 */
package com.solvovia.common.data.messages.source

data class ChatCacheData(
    val areOldestLoaded: Boolean = false,
    val areNewestLoaded: Boolean = false
)
