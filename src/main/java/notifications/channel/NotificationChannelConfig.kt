/*
 * Supplies notification channel settings taken from app resources. Each message-kind text is read
 * from resources every time its property is accessed. The channel name and id are fixed literals.
 */
package notifications.channel

import android.content.res.Resources
import com.solvovia.hole.R
import notification.NotificationChannelSpec

class NotificationChannelConfig(
    private val resources: Resources
) : NotificationChannelSpec {

    /**
     * A literal string, so unlike the other texts it does not come from string resources.
     */
    override val channelName: String get() = "Hole notifications"
    override val audioText: String get() = resources.getString(R.string.notification_message_chat_message_audio)
    override val locationMessageText: String get() = resources.getString(R.string.notification_message_chat_message_location)
    override val photoMessageText: String get() = resources.getString(R.string.notification_message_chat_message_photo)
    override val textMessageText: String get() = resources.getString(R.string.notification_message_chat_message_text)
    override val chatCreatedText: String get() = resources.getString(R.string.notification_message_chat_created)
    override val kothOverthrownText: String get() = resources.getString(R.string.notification_message_koth_overthrown)

    /**
     * Both icon and color are resource ids, not a resolved drawable or color value.
     */
    override val icon: Int get() = R.drawable.ic_notif
    override val title: String get() = resources.getString(R.string.app_name)
    override val channelId: String get() = "hole_channel"
    override val color: Int get() = R.color.accent

}
