package chat

data class DraftDto(
    private val chatId: String,
    private val draft: String?
) {
    fun getChatId(): String {
        return chatId
    }

    /**
     * Returns null when built with null; the chat id is always present.
     */
    fun getDraft(): String? {
        return draft
    }
}
