/*
 * Notification kinds, each bound to a fixed snake_case string. The string is private to the enum,
 * so code outside it sees only the constant.
 */
package com.solvovia.common.analytics.soulAnalyticsInterfaces

enum class NotificationPropertyType(private val value: String) {
    COMMON_PUSH("common_push"),
    /**
     * Constant names and strings differ here and below; LIKE maps to "like_received" and
     * WOMEN_RETENTION to "campaign_female_return", so matching by name() would not find the
     * string.
     */
    LIKE("like_received"),
    CHAT_CREATED("chat_created"),
    CHAT_MESSAGE_TEXT("text_message_received"),
    CHAT_MESSAGE_LOCATION("location_message_received"),
    CHAT_MESSAGE_PHOTO("photo_message_received"),
    KOTH_OVERTHROWN("koth_overthrown"),
    PROMO("promo"),
    PROMO_NOT_PURCHASED("introductory_offer"),
    CHATS_RESTRICTED("new_message_blocked_chat"),
    DEMO_EXPIRATION("demo_mode"),
    GIFT_ADDITION("gift_addition"),
    GIFT_ADDITION_RETRY("gift_addition_retry"),
    GIFT_ACCEPT("gift_accept"),
    GIFT_REJECT("gift_reject"),
    INCOMING_CALL("incoming_call"),
    SYSTEM_CHAT_MESSAGE("system_chat_message"),
    CHAT_EXPIRATION("chat_expiration"),
    EXPIRED_REQUEST("expired_request"),
    NO_SOUL("no_soul"),
    WOMEN_RETENTION("campaign_female_return"),
    CHAIN_REACTION("chain_reaction_online_user_nearby"),
    SPECIAL_PROPOSAL("special_proposal");
}
