/*
 * Holds a chat id and its draft text, which may be null.
 */
package chat

data class DraftDto(
    val chatId: String,
    val draft: String?
)
