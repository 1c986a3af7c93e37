/*
 * Paging metadata read from a chats list response's _meta field.
 */
package com.solvovia.sdk.communication.chats.data.rest.model.response

data class ChatsMeta(
    val limit: Int,
    val after: Int,
    val total: Int
)
