/*
 * Three independent flags for new likes, new chats and unread messages.
 */
package notification.events

data class BottomBarNotification(
    val hasNewLikes: Boolean,
    val hasNewChats: Boolean,
    val hasUnreadMessages: Boolean
)
