/*
 * Maps a notification type, plus optional chat details, to its analytics property type. Anything
 * not matched becomes COMMON_PUSH.
 */
package com.solvovia.common.feature.settingsNotifications.domain

import com.solvovia.common.analytics.soulAnalyticsInterfaces.NotificationPropertyType

/**
 * The defaults let callers omit both arguments; they only matter for ChatMessage.
 */
fun NotificationType.toPropertyType(
    chatMessageType: ChatMessageType? = null,
    chatsRestricted: Boolean = false,
): NotificationPropertyType {
    // Subtypes that carry data are matched with is, and the rest by equality.
    return when (this) {
        NotificationType.Like -> NotificationPropertyType.LIKE
        NotificationType.ChatCreated -> NotificationPropertyType.CHAT_CREATED
        is NotificationType.ChatMessage -> when {
            // A restricted chat takes priority over the message kind, so a restricted Photo
            // message still reports CHATS_RESTRICTED.
            chatsRestricted -> NotificationPropertyType.CHATS_RESTRICTED
            else -> when (chatMessageType) {
                // A null, Audio or Custom message kind falls through to the text value below.
                ChatMessageType.Text -> NotificationPropertyType.CHAT_MESSAGE_TEXT
                ChatMessageType.Location -> NotificationPropertyType.CHAT_MESSAGE_LOCATION
                ChatMessageType.Photo -> NotificationPropertyType.CHAT_MESSAGE_PHOTO
                // Purchase messages report the same value as the PromoNotPurchased notification.
                ChatMessageType.Purchase -> NotificationPropertyType.PROMO_NOT_PURCHASED
                else -> NotificationPropertyType.CHAT_MESSAGE_TEXT
            }
        }
        is NotificationType.KothOverthrown -> NotificationPropertyType.KOTH_OVERTHROWN
        NotificationType.Promo -> NotificationPropertyType.PROMO
        NotificationType.PromoNotPurchased -> NotificationPropertyType.PROMO_NOT_PURCHASED
        NotificationType.GiftAddition -> NotificationPropertyType.GIFT_ADDITION
        NotificationType.GiftAdditionRetry -> NotificationPropertyType.GIFT_ADDITION_RETRY
        NotificationType.GiftAccept -> NotificationPropertyType.GIFT_ACCEPT
        NotificationType.GiftReject -> NotificationPropertyType.GIFT_REJECT
        NotificationType.SystemChatMessage -> NotificationPropertyType.SYSTEM_CHAT_MESSAGE
        NotificationType.ChatExpiration -> NotificationPropertyType.CHAT_EXPIRATION
        is NotificationType.DemoExpiration -> NotificationPropertyType.DEMO_EXPIRATION
        else -> NotificationPropertyType.COMMON_PUSH
    }
}
