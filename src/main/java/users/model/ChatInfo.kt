package users.model

/**
 * Pairs a chat id with a channel string; equality compares both.
 */
data class ChatInfo(val id: String, val channel: String)
