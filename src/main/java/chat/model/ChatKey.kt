package chat.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Identifies a chat either by a user id or by a chat id.
 */
sealed class ChatKey : Parcelable {
    @Parcelize
    data class UserId(val userId: String) : ChatKey()

    @Parcelize
    data class ChatId(val chatId: String) : ChatKey()

    companion object {
        private val systemKey = ChatId("system")
    }
}
