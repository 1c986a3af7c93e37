/*
 * Groups the four facades so callers reach them through one object.
 */
package com.solvovia.sdk.communication

class SoulCommunication(
    val contacts: SoulContacts,
    val chats: SoulChats,
    val messages: SoulMessages,
    val calls: SoulCalls,
)
