/*
 * Contract for turning a SoulNotificationAvatar into an Android resource id.
 */
package app.chat.adapter

import com.solvovia.common.domain.messages.model.SoulNotificationAvatar

interface AvatarResolver {
    fun getAvatarResId(avatar: SoulNotificationAvatar): Int
}
