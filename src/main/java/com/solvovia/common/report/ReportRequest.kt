package com.solvovia.common.report

/**
 * What a report sends: the chat it comes from (empty ids when there is none) and the comment with
 * the chat's messages.
 */
data class ReportRequest(
    val channelId: String,
    val chatChannel: String,
    val comment: String
)
