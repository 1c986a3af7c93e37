/*
 * Resolves notification avatars for the chat adapter's AvatarResolver by returning one theme color
 * for every avatar. It returns a resolved color int from the context, not a drawable resource id.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.content.Context
import androidx.core.content.ContextCompat
import app.chat.adapter.AvatarResolver
import com.solvovia.common.domain.messages.model.SoulNotificationAvatar
import com.solvovia.hole.R

class NotificationAvatarColorProvider(private val context: Context) : AvatarResolver {

    override fun getAvatarResId(avatar: SoulNotificationAvatar): Int {
        // The when has no else branch, so every avatar value is listed explicitly. All listed
        // values map to the same color resource, and no avatar gets its own color.
        return when (avatar) {
            SoulNotificationAvatar.DevilLeft,
            SoulNotificationAvatar.DevilRight,
            SoulNotificationAvatar.Princess,
            SoulNotificationAvatar.Mask,
            SoulNotificationAvatar.Star,
            SoulNotificationAvatar.Cheetah,
            SoulNotificationAvatar.Lion,
            SoulNotificationAvatar.Smiley,
            SoulNotificationAvatar.Peacock ->
                ContextCompat.getColor(context, R.color.chats_chat_room_element3)
        }
    }
}
