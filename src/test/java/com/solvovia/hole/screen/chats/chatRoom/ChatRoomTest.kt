package com.solvovia.hole.screen.chats.chatRoom

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.ChatsAppTest
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.hole.app.HoleApp
import com.solvovia.sdk.common.data.ws.ConnectionState
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Test

class ChatRoomTest : ChatsAppTest() {
    private fun shows(text: String): Boolean {
        fun walk(v: View): Boolean = (v.isShown && v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { walk(v.getChildAt(it)) })
        return walk(activity.window.decorView)
    }

    private fun openChat() {
        click(R.id.chatListContent)
        waitForFragment<ChatRoomFragment>()
        val connected = AtomicBoolean()
        val watch = (activity.application as HoleApp).sdk.communication.messages.observeConnectionState()
            .subscribe({ connected.set(it == ConnectionState.CONNECTED) }, {})
        try { waitFor("the connection") { connected.get() && find<View>(R.id.connectingState) == null } } finally { watch.dispose() }
    }

    @Test
    fun textSentReachesTheOtherUser() {
        startWithChat("Hi there")
        openChat()
        waitFor("the history") { shows("Hi there") }
        type(R.id.messageInput, "Hello back")
        click(R.id.send)
        waitFor("the text at the other user") { received.filterIsInstance<TextMessage>().any { it.text == "Hello back" } }
        waitFor("the text in the room, acknowledged") { shows("Hello back") && shows("Sent") }

    }

    @Test
    fun messageFromTheOtherUserShowsLive() {
        startWithChat("Hi there")
        openChat()
        waitFor("the history") { shows("Hi there") }
        say("Are you there?")
        waitFor("the live message") { shows("Are you there?") }
    }

    @Test
    fun draftSurvivesReopening() {
        startWithChat("Hi there")
        openChat()
        type(R.id.messageInput, "half a thought")
        click(R.id.close)
        waitForFragment<com.solvovia.hole.screen.chats.chatList.ChatListFragment>()
        openChat()
        waitFor("the draft restored") { text(R.id.messageInput) == "half a thought" }
    }
}
