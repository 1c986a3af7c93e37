package com.solvovia.sdk.common.data.rest

/**
 * code and alias tell the error kind; userMessage is text meant for the user. Any may be absent.
 */
class ErrorResponseInfo(
    val code: Int?,
    val alias: String?,
    val userMessage: String?
)
