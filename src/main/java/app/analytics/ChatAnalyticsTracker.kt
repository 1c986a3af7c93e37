/*
 * Contract for chat analytics events. Activity events take both the ChatActivity and the Chat,
 * message events take only a MessageContentType, and search receives the raw query string.
 */
package app.analytics

import com.solvovia.common.analytics.soulAnalyticsInterfaces.ChatActivity
import com.solvovia.common.analytics.soulAnalyticsInterfaces.MessageContentType
import com.solvovia.sdk.communication.chats.domain.model.Chat

interface ChatAnalyticsTracker {
    fun trackChatActivity(activity: ChatActivity, chat: Chat)
    fun trackMessageSent(contentType: MessageContentType)
    fun trackMessageReceived(contentType: MessageContentType)
    fun trackChatOpened()
    fun trackChatSearch(query: String)
}
