/*
 * Turns a push payload, a string map plus optional parsed details, into NotificationData or null.
 * processData picks a builder from the "paygate" detail or the "type" entry. Each builder
 * assembles a NotificationType and body text, then hands them to buildNotification. That method
 * asks NotificationVisibilityFilter whether to show the notification and records an analytics
 * property when it does. Fixed texts, icon, colour and channel come from NotificationChannelSpec.
 * createIntent wraps a result into an Intent for the configured activity.
 */
package notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.analytics.NotificationEventDelegate
import com.solvovia.common.feature.settingsNotifications.domain.ChatMessageType
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsMarker
import com.solvovia.common.feature.settingsNotifications.domain.NotificationType
import com.solvovia.common.feature.settingsNotifications.domain.toPropertyType
import logging.Logger2
import org.json.JSONObject

class NotificationProcessor(
    private val context: Context,
    private val filter: NotificationVisibilityFilter,
    private val notificationResourceProvider: NotificationChannelSpec,
    private val activityClass: Class<out Activity>,
) {

    /**
     * Reads "action" from the JSON in the "details" entry and maps three known values to actions.
     * A missing or blank entry gives null. So does a missing key, because optString then returns
     * an empty string, and so does any other value. JSON that does not parse makes the JSONObject
     * constructor throw JSONException.
     */
    private fun parseAction(details: Map<String, String>): NotificationType.Action? {
        return details["details"]
            ?.takeIf { it.isNotBlank() }
            ?.let { fromJson ->
                when (JSONObject(fromJson).optString("action")) {
                    "paygate_instant_chat" -> NotificationType.Action.PAYGATE_INSTANT_CHAT
                    "paygate_koth" -> NotificationType.Action.PAYGATE_KOTH
                    "paygate_gift" -> NotificationType.Action.PAYGATE_GIFT
                    else -> null
                }
            }
    }

    /**
     * Returns one value from the JSON in "details", or null when that entry is missing or blank or
     * the key is absent. T is erased, so the caller must pick T to match the stored JSON type, for
     * example a number for koth_count.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getDetail(map: Map<String, String>, key: String): T? {
        return map["details"]
            ?.takeIf { it.isNotBlank() }
            ?.let { fromJson ->
                JSONObject(fromJson)
                    .opt(key)?.let { it as T }
            }
    }

    /**
     * Decides the result in this order. An uncategorized type with a blank message is dropped,
     * even if the filter allows it. An allowed type is tracked, then becomes styled when
     * uncategorized and unchanged otherwise. A blocked type still becomes in-app when it is a
     * NotificationSettingsMarker. Anything else is dropped. The message only matters for
     * uncategorized types.
     */
    private fun buildNotification(
        notificationType: NotificationType,
        message: String,
        chatMessageType: ChatMessageType?
    ): NotificationData? {
        val shouldNotify = filter.shouldNotify(notificationType)
        val isNotCategorized = filter.isNotCategorized(notificationType)

        return when {
            isNotCategorized && message.isBlank() -> {
                Logger2.tag("[NotificationProcessor]").log("Message is empty - don't show notification with type $notificationType")
                return null
            }

            shouldNotify -> {
                Logger2.tag("[NotificationProcessor]").log("Show notification with type $notificationType")
                val notificationProperty = notificationType.toPropertyType(chatMessageType)
                // Tracking happens only on this path, so in-app and dropped results record
                // nothing.
                NotificationEventDelegate.trackNotificationProperty(notificationProperty)
                if (isNotCategorized) {

                    // A text chat message gets the text-message label as its title and the payload
                    // text as its body. Every other case uses the general title.
                    val title = if (chatMessageType == ChatMessageType.Text) {
                        notificationResourceProvider.textMessageText
                    } else {
                        notificationResourceProvider.title
                    }

                    NotificationData.StyledNotificationData(
                        notificationType = notificationType,
                        iconRes = notificationResourceProvider.icon,
                        message = message,
                        colorRes = notificationResourceProvider.color,
                        title = title,
                        channelId = notificationResourceProvider.channelId,
                        channelName = notificationResourceProvider.channelName
                    )
                } else {
                    NotificationData.UnchangedNotificationData(
                        notificationType = notificationType,
                        iconRes = notificationResourceProvider.icon,
                    )
                }
            }

            notificationType is NotificationSettingsMarker -> {
                NotificationData.InAppNotificationData(notificationType)
            }

            else -> {
                Logger2.tag("[NotificationProcessor]").log("Don't show notification with type $notificationType")
                return null
            }
        }
    }

    private fun createChatNotification(): NotificationData? {
        val message = notificationResourceProvider.chatCreatedText
        return buildNotification(NotificationType.Chat, message, null)
    }

    /**
     * Passes an empty message, so this type, like every empty-message builder below, is dropped
     * whenever the filter reports it uncategorized.
     */
    private fun createChatExpirationNotification(): NotificationData? {
        return buildNotification(NotificationType.ChatExpiration, "", null)
    }

    private fun createChatMessageNotification(map: Map<String, String>): NotificationData? {
        // real_chat_id may be absent, in which case the ChatMessage type gets a null chat id.
        val realChatId = getDetail<String>(map, "real_chat_id")

        // Picks the body text and message kind from "type". For example, "chat_message_photo"
        // gives photoMessageText and Photo. A text message uses the payload's "message", which is
        // empty when missing and then dropped if the type is uncategorized. Any other type falls
        // back to the text-message label with no kind.
        val (message, chatMessageType) = when (map["type"]) {
            "chat_message_text" -> Pair(map["message"].orEmpty(), ChatMessageType.Text)
            "chat_message_photo" -> Pair(
                notificationResourceProvider.photoMessageText,
                ChatMessageType.Photo
            )

            "chat_message_audio" -> Pair(
                notificationResourceProvider.audioText,
                ChatMessageType.Audio
            )

            "chat_message_location" -> Pair(
                notificationResourceProvider.locationMessageText,
                ChatMessageType.Location
            )

            else -> Pair(notificationResourceProvider.textMessageText, null)
        }

        val notificationType = NotificationType.ChatMessage(chatId = realChatId)
        return buildNotification(notificationType, message, chatMessageType)
    }

    /**
     * Needs a non-null details title; without one the result is null and the filter is never
     * consulted. The body is taken from details.message unchanged.
     */
    private fun createDemoExpirationNotification(details: RawNotificationDetails?): NotificationData? {
        return details?.title?.let {
            val expirationDetails = NotificationType.DemoExpiration(
                title = it,
                body = details.message,
                action = NotificationType.Action.PAYGATE_SUBS,
            )
            buildNotification(expirationDetails, "", null)
        }
    }

    /**
     * A missing koth_count yields null without consulting the filter. For example,
     * {"koth_count":3} gives KothCounter(3).
     */
    private fun createKothCounterNotification(map: Map<String, String>): NotificationData? {
        val count = getDetail<Int>(map, "koth_count")
        return if (count != null) {
            buildNotification(NotificationType.KothCounter(count), "", null)
        } else {
            null
        }
    }

    private fun createOverthrownKingNotification(): NotificationData? {
        val message = notificationResourceProvider.kothOverthrownText
        return buildNotification(NotificationType.OverthrownKing, message, null)
    }

    /**
     * Works like the demo case but requires details.message instead; the title is passed through
     * unchanged.
     */
    private fun createMixedOfferNotification(details: RawNotificationDetails?): NotificationData? {
        return details?.message?.let {
            val expirationDetails = NotificationType.MixedBundleExpiration(
                title = details.title,
                body = it,
                action = NotificationType.Action.PAYGATE_MIXED_BUNDLE,
            )
            buildNotification(expirationDetails, "", null)
        }
    }

    /**
     * Only three paygate names are known. For example, "gift" gives Paygate(PAYGATE_GIFT). An
     * unknown name is reported through Logger2.report and yields null.
     */
    private fun createPaygateNotification(paygateType: String): NotificationData? {
        val action = when (paygateType) {
            "instant_chat" -> NotificationType.Action.PAYGATE_INSTANT_CHAT
            "gift" -> NotificationType.Action.PAYGATE_GIFT
            "koth" -> NotificationType.Action.PAYGATE_KOTH
            else -> null
        }
        return if (action != null) {
            buildNotification(NotificationType.Paygate(action), "", null)
        } else {
            Logger2.report("Unknown paygate type: $paygateType")
            null
        }
    }

    private fun createRandomChatPromoNotification(
        details: RawNotificationDetails?,
        map: Map<String, String>,
    ): NotificationData? {
        // Requires details, its message and a button_title detail; if any of them is missing the
        // result is null. The message also serves as the body that buildNotification checks.
        val buttonTitle = getDetail<String>(map, "button_title")

        return details?.let { d ->
            val message = d.message
            if (message != null && buttonTitle != null) {
                val notificationType = NotificationType.RandomChatPromo(
                    title = d.title,
                    body = message,
                    buttonTitle = buttonTitle,
                )
                buildNotification(notificationType, message, null)
            } else {
                null
            }
        }
    }

    private fun createReactionNotification(): NotificationData? {
        return buildNotification(NotificationType.Reaction, "", null)
    }

    /**
     * A null message gives null. An empty one reaches buildNotification and is dropped there if
     * the type is uncategorized.
     */
    private fun createSubscriptionNotPurchasedNotification(message: String?): NotificationData? {
        return message?.let {
            buildNotification(NotificationType.SubscriptionNotPurchased, it, null)
        }
    }

    private fun createGenericNotification(): NotificationData? {
        return buildNotification(NotificationType.General, "", null)
    }

    /**
     * A non-blank "paygate" detail takes priority over "type". For example, details
     * {"paygate":"gift"} with type "chat" builds a paygate notification. Without it, a map lacking
     * "type" yields null. Unknown types become CommonNotification with the parsed action, which
     * may be null. Both reads of "details" happen first, so malformed details JSON throws before
     * any routing.
     */
    fun processData(details: RawNotificationDetails?, data: Map<String, String>): NotificationData? {
        val paygate = getDetail<String>(data, "paygate")
        val action = parseAction(data)

        return when {
            !paygate.isNullOrBlank() -> createPaygateNotification(paygate)
            data.containsKey("type") -> {
                // For example, type "chat_message_photo" with details {"real_chat_id":"42"} yields
                // a ChatMessage type with chat id "42" and the photo text as body.
                when (data["type"]) {
                    "chat" -> createChatNotification()
                    "chat_expiration" -> createChatExpirationNotification()
                    "chat_message_text",
                    "chat_message_photo",
                    "chat_message_audio",
                    "chat_message_location" -> createChatMessageNotification(data)

                    "demo_expiration" -> createDemoExpirationNotification(details)
                    "koth_counter" -> createKothCounterNotification(data)
                    "koth_overthrown" -> buildNotification(NotificationType.KothOverthrown, "", null)
                    "mixed_offer_expiration" -> createMixedOfferNotification(details)
                    "koth_promo_new_photo" -> buildNotification(
                        NotificationType.KothNewPhoto(action),
                        "",
                        null
                    )

                    "koth_promo_no_chats_long_enough" -> buildNotification(
                        NotificationType.KothNoChats(action),
                        "", null
                    )

                    "random_chat_promo" -> createRandomChatPromoNotification(details, data)
                    "overthrown_king" -> createOverthrownKingNotification()
                    "reaction" -> createReactionNotification()
                    "subscription_not_purchased" -> createSubscriptionNotPurchasedNotification(
                        data["message"]
                    )

                    "gift_accept",
                    "gift_addition",
                    "gift_addition_retry",
                    "system_chat_message",
                    "autorenewal_canceled_during_trial_period",
                    "paid_period_expired",
                    -> createGenericNotification()

                    else -> buildNotification(
                        NotificationType.CommonNotification(action),
                        "", null
                    )
                }
            }

            else -> null
        }
    }

    /**
     * @param notificationData all the data for creating notification
     * @return [Intent] for opening your activity from a notification.
     * Use [NotificationIntentFactory.readNotificationType] to get the notification type from the Intent
     */
    fun createIntent(notificationData: NotificationData?): Intent {
        // A null notificationData still yields an intent for the activity, just without the
        // notification type extra.
        return NotificationIntentFactory.createIntent(context, notificationData, activityClass)
    }
}
