/*
 * Bundles the ApiVersion values for chats and chat.
 */
package com.solvovia.sdk.common.domain

public data class ChatsApiVersions(
    val chats: ApiVersion,
    val chat: ApiVersion,
)
