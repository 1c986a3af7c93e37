/*
 * Contract for remembering, per chat id, whether a chat was marked active or initiated.
 */
package chat.state

interface ChatStateStorage {

    fun isActive(chatId: String): Boolean

    fun markActive(chatId: String)

    fun isInitiated(chatId: String): Boolean

    fun markInitiated(chatId: String)
}
