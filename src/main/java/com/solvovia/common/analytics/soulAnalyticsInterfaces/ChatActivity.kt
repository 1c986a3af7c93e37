/*
 * Named kinds of chat action, from leaving or blocking to undoing a leave.
 */
package com.solvovia.common.analytics.soulAnalyticsInterfaces

enum class ChatActivity {
    LEAVE, REPORT, BLOCK, CLEAR, LOCK, UNDO_LEAVE
}
