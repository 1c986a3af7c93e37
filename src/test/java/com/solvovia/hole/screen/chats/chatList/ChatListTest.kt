/*
 * Drives the chat list screen against the test server, with a second signed-in user, `other`, on
 * the far side of the chat. Each test seeds a chat holding the other user's text through
 * `startWithChat`, then acts by tapping views, sending through the other user's SDK, or changing
 * `server.store` directly, and polls with `waitFor` until the screen or the server agrees.
 * `received` collects what reaches the other user, so delivery and read receipts are checked
 * there. Changes to the store are made inside `synchronized(server.store)`, so the server sees
 * them as one step.
 */
package com.solvovia.hole.screen.chats.chatList

import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.ChatsAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.solvovia.sdk.communication.messages.domain.model.messages.DeliveryMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ReadMessage
import org.junit.Test
import com.solvovia.common.reaction.DefaultReaction
import com.solvovia.common.reaction.DefaultReactionType
import com.solvovia.hole.app.HoleApp
import com.solvovia.sdk.MemoryStorage
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.common.data.ws.ConnectionState
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import server.Message
import server.obj
import server.sec
import server.str

class ChatListTest : ChatsAppTest() {
    @Test
    fun listShowsTheChatAndItsLastMessage() {
        startWithChat("Hi there")
        // `find` gives null until the row is bound, so the safe calls let the wait keep polling
        // instead of failing.
        waitFor("the last message in the row") { find<android.widget.TextView>(R.id.tvMessage)?.text?.toString() == "Hi there" }
        say("Anyone home?")
        waitFor("the newer message in the row") { find<android.widget.TextView>(R.id.tvMessage)?.text?.toString() == "Anyone home?" }
        // Outside its room the message is marked delivered at the other user, not read.
        waitFor("the delivery receipt at the other user") { received.any { it is DeliveryMessage } }
        // This is checked only after the delivery receipt has come, so it shows that no read
        // receipt came with it.
        assertTrue(received.none { it is ReadMessage })
        // The other user's typing shows in the row.
        other.communication.messages.sendMessage(chat.channelName, other.communication.messages.messageCreator.createTypingMessage("text")).await()
        // While the other user types, the row's message line shows "typing" in place of the last
        // text.
        waitFor("the typing in the row") { find<android.widget.TextView>(R.id.tvMessage)?.text?.toString() == "typing" }
    }

    @Test
    fun aMessagingSessionStartedAgainStillMarksTextsDelivered() {
        startWithChat("Hi there")
        // Waiting for the connection first means the first text goes over a live socket, so its
        // receipt proves the first session runs.
        waitConnected()
        say("Anyone home?")
        waitFor("the delivery receipt at the other user") { received.any { it is DeliveryMessage } }
        restartBackgroundJobs()
        // Without clearing, the receipt from before the restart would satisfy the next wait at
        // once.
        received.clear()
        say("Still there?")
        waitFor("the delivery receipt after the restart") { received.any { it is DeliveryMessage } }
    }

    @Test
    fun aMessageSentWhileTheAppsSocketIsDownIsFetchedOnReconnecting() {
        startWithChat("Hi there")
        waitConnected()
        // The background session starts a moment after the app: it runs once it marks a text delivered.
        say("Anyone home?")
        waitFor("the delivery receipt at the other user") { received.any { it is DeliveryMessage } }
        // The app's socket drops, and the other user's text reaches the server before the app connects again.
        synchronized(server.store) {
            // The sockets drop while the lock is held, so the server handles nothing from the app
            // until the message below is in the store.
            dropAppSockets()
            val t = server.store.now()
            // The message JSON holds its id, its time in seconds, the sender and the text, as the
            // store keeps messages.
            val json = obj("id" to UUID.randomUUID().toString(), "t" to sec(t), "u" to otherId, "m" to "While you were away")
            // The message goes into the store directly and not over a socket; with the app's
            // sockets down, the app can learn of it only by fetching.
            server.store.addMessage(Message(json.str("id")!!, chat.id, otherId, json, t), server.store.chats.getValue(chat.id))
        }
        // The catch-up retries a failed load after a delay on the main looper's clock, which moves only when told.
        waitFor("the missed message in the row", 20_000) { advance(1_000); find<android.widget.TextView>(R.id.tvMessage)?.text?.toString() == "While you were away" }
    }

    @Test
    fun leavingWaitsFiveSecondsForUndoThenReachesTheServer() {
        startWithChat("Hi there")
        click(R.id.chatListLeave)
        click(R.id.chatListUndo)
        // 5.5 s passes the five-second undo window; after undo the server status must stay
        // "active" and the row must stay.
        advance(5500)
        assertEquals("active", myStatusOnServer())
        assertEquals("Hi there", text(R.id.tvMessage))

        click(R.id.chatListLeave)
        // The undo bar is required to be showing before time moves, so the second leave is known
        // to be waiting in its window.
        view<android.view.View>(R.id.chatListUndo)
        advance(5500)
        // The leave is sent only after the window, and asynchronously, so the status is polled.
        waitFor("the leaving on the server") { myStatusOnServer() != "active" }
        waitFor("the row gone") { find<android.view.View>(R.id.tvMessage) == null }
        waitFor("the undo bar gone") { find<android.view.View>(R.id.chatListUndo) == null }
    }

    @Test
    fun aChatMadeWhileTheListShowsAppearsInIt() {
        startWithChat("Hi there")
        waitFor("the first row") { find<android.widget.TextView>(R.id.tvMessage) != null }
        // All three service URLs point at the test server, with its API keys.
        val config = SoulConfig("Hole", "1.0", server.url, server.url, server.url, server.settings.apiKey, server.settings.chatApiKey)
        // The third user gets in-memory auth storage and a random device id, so it shares no
        // sign-in state with the app.
        val third = SoulSdkBuilder(RuntimeEnvironment.getApplication(), config).setAuthStorage(MemoryStorage())
            .setDeviceIdProvider(object : DeviceIdProvider { override val deviceId = UUID.randomUUID().toString() }).build()
        val email = newEmail()
        third.auth.requestAuth(EmailRequestAuthParams(email)).await()
        // It signs in with the code mailed by the server for its fresh address.
        third.auth.verifyAuth(EmailVerifyAuthParams(email, codeFor(email))).get()
        val thirdId = third.users.getCurrentUser().get().id
        (activity.application as HoleApp).sdk.reactions.sendReaction(thirdId, DefaultReactionType.LIKE, DefaultReaction.LIKE).get()
        // The match comes to the app as the server's event; the third user writes at once, before the app hears of it.
        third.reactions.sendReaction(meId, DefaultReactionType.LIKE, DefaultReaction.LIKE).get()
        val messages = third.communication.messages
        // Subscribing starts the third user's message stream; the send waits until its connection
        // reports CONNECTED.
        messages.observeMessages().subscribe({}, {})
        messages.observeConnectionState().filter { it == ConnectionState.CONNECTED }.firstOrError().get()
        // `single()` requires the third user to have exactly one chat: the one from the match.
        messages.sendMessage(third.communication.chats.getChats(null).get().first.single().chat.channelName, messages.messageCreator.createTextMessage("Hello from a match")).await()
        // The third user's socket is closed even when the wait fails.
        try {
            waitFor("the new chat's row with its text", 20_000) {
                // Every visible row is checked, since the new chat's row need not be the first.
                val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_chat_list)
                (0 until list.childCount).any { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvMessage)?.text?.toString() == "Hello from a match" }
            }
        } finally { messages.disconnect() }
    }
}
