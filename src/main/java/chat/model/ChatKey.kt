/*
 * Identifies a chat either by the other user's id or by the chat's own id, and writes this kind
 * and id to an Android Parcel. The companion's CREATOR reads them back in the same order.
 */
package chat.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChatKey : Parcelable {
    @Parcelize
    data class UserId(val userId: String) : ChatKey()

    @Parcelize
    data class ChatId(val chatId: String) : ChatKey()

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The kind goes first (0 user id, 1 chat id), then the id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            is UserId -> { dest.writeInt(0); dest.writeString(userId) }
            is ChatId -> { dest.writeInt(1); dest.writeString(chatId) }
        }
    }

    companion object {
        private val systemKey = ChatId("system")

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatKey> {
            override fun createFromParcel(source: Parcel): ChatKey {
                // Reads must follow writeToParcel's order: the kind int first, then the id string.
                val kind = source.readInt()
                // A null string becomes an empty id, so the key never holds null.
                val id = source.readString().orEmpty()
                // Only 0 gives UserId; 1 and any other value, for example 7, give ChatId.
                return if (kind == 0) UserId(id) else ChatId(id)
            }

            override fun newArray(size: Int): Array<ChatKey?> = arrayOfNulls(size)
        }
    }
}
