package notification

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * The channel, look and fixed texts of the notifications built from pushes.
 */
interface NotificationChannelSpec {
    val channelId: String
    val channelName: String
    val title: String
    @get:DrawableRes
    val icon: Int
    @get:ColorRes
    val color: Int
    val textMessageText: String
    val photoMessageText: String
    val audioText: String
    val locationMessageText: String
    val chatCreatedText: String
    val kothOverthrownText: String
}
