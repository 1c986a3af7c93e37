/*
 * Maps chat callbacks onto EventHub screen events in the Chat category. Opening a chat sends "Chat
 * initiated" and a chat search sends "Chat conversation"; the activity and message callbacks send
 * nothing.
 */
package analytics

import app.analytics.ChatAnalyticsTracker
import app.tracking.EventHub
import analytics.events.ScreenEvent
import com.solvovia.common.analytics.soulAnalyticsInterfaces.ChatActivity
import com.solvovia.common.analytics.soulAnalyticsInterfaces.MessageContentType
import com.solvovia.sdk.communication.chats.domain.model.Chat

class ChatAnalytics : ChatAnalyticsTracker {

    companion object {
        private const val CHAT_CATEGORY = "Chat"
        private const val CHAT_INITIATED_EVENT = "Chat initiated"
        private const val CONVERSATION_EVENT = "Chat conversation"
    }

    private val previousScreen = ""

    private val currentScreen = ""

    /**
     * Ignores both the activity type and the chat, and dispatches nothing.
     */
    override fun trackChatActivity(type: ChatActivity, chat: Chat) {
    }

    override fun trackMessageSent(type: MessageContentType) {
    }

    override fun trackMessageReceived(type: MessageContentType) {
    }

    override fun trackChatOpened() {
        EventHub.dispatch(ScreenEvent(CHAT_CATEGORY, CHAT_INITIATED_EVENT))
    }

    /**
     * The chatId is not part of the event, so every search produces the same event whichever chat
     * it concerns.
     */
    override fun trackChatSearch(chatId: String) {
        EventHub.dispatch(ScreenEvent(CHAT_CATEGORY, CONVERSATION_EVENT))
    }
}
