/*
 * Singleton chat tracker that relays message and chat events to a delegate installed with
 * setDelegate. Every call is a no-op while none is installed, and passing null to setDelegate
 * switches forwarding off again.
 */
package app.analytics

import app.analytics.ChatAnalyticsTracker
import com.solvovia.common.analytics.soulAnalyticsInterfaces.ChatActivity
import com.solvovia.common.analytics.soulAnalyticsInterfaces.MessageContentType
import com.solvovia.sdk.communication.chats.domain.model.Chat

object ChatEventDelegate : ChatAnalyticsTracker {

    private var delegate: ChatAnalyticsTracker? = null

    override fun trackChatActivity(type: ChatActivity, chat: Chat) {
        delegate?.trackChatActivity(type, chat)
    }

    override fun trackMessageSent(type: MessageContentType) {
        delegate?.trackMessageSent(type)
    }

    override fun trackMessageReceived(type: MessageContentType) {
        delegate?.trackMessageReceived(type)
    }

    override fun trackChatOpened() {
        delegate?.trackChatOpened()
    }

    /**
     * The chat id is passed through unchanged; nothing here touches EventHub.
     */
    override fun trackChatSearch(chatId: String) {
        delegate?.trackChatSearch(chatId)
    }

    fun setDelegate(delegate: ChatAnalyticsTracker?) {
        this.delegate = delegate
    }
}
