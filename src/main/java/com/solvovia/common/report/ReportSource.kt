/*
 * Names where a report or block comes from; both chat sources map to the same name, chat.
 */
package com.solvovia.common.report

enum class ReportSource {
    FEED,
    CHAT,
    CHAT_LIST;

    fun getSourceName() = when (this) {
        FEED -> "feed"
        CHAT, CHAT_LIST -> "chat"
    }
}
