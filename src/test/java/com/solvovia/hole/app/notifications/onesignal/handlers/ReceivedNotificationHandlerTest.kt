/*
 * Feeds pushes to PushService while the app is stopped and checks the two notifications posted,
 * one for a text message and one for an audio message. It then opens the text one, relaunches
 * MainActivity from the recorded intent and expects that chat's room. Finally it checks that a
 * push for the open chat posts nothing, and that back from the room leads to the feed.
 */
package com.solvovia.hole.app.notifications.onesignal.handlers

import android.app.NotificationManager
import android.content.Context
import chat.model.ChatKey
import com.onesignal.PushService
import com.solvovia.hole.R
import com.solvovia.hole.leaveApp
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.feed.FeedAppTest
import com.solvovia.hole.screen.feed.FeedMainFragment
import com.solvovia.hole.screen.main.MainActivity
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ReceivedNotificationHandlerTest : FeedAppTest() {

    /** A push of a chat message as the push service hands it over: alert, title and the app's data. */
    private fun messagePush(type: String, chatId: String, message: String) = JSONObject()
        .put("alert", message).put("title", "Hole")
        .put("custom", JSONObject().put("i", "push-$type").put("a", JSONObject().put("type", type).put("message", message)
            .put("details", JSONObject().put("real_chat_id", chatId).toString())))

    @Test
    fun messagePushIsShownWhileTheAppIsAwayAndOpensItsChatWhichThenGetsNone() {
        val me = signInPublished()
        waitForFragment<MainFlowFragment>()
        // Locked on the store as storedUser does. It opens a chat between the first user who is
        // not this one, not banned and not frozen, and the app's user.
        val chat = synchronized(server.store) {
            server.store.openChat(server.store.users.values.first { it.id != me && !it.banned && !it.frozen }.id, me)
        }
        val notifications = shadowOf(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        leaveApp()
        val shown = PushService.deliver(activity, messagePush("chat_message_text", chat.id, "hello there"))
        assertNotNull(PushService.deliver(activity, messagePush("chat_message_audio", chat.id, "")))
        // Destructuring takes the first two notifications as the text one and the audio one.
        val (text, audio) = notifications.allNotifications
        assertEquals("hole_channel", text.channelId)
        assertEquals("New message", text.extras.getString("android.title"))
        assertEquals("hello there", text.extras.getCharSequence("android.text").toString())
        // The audio push carries an empty message, so its text comes from the app's string
        // resource.
        assertEquals(activity.getString(R.string.notification_message_chat_message_audio),
            audio.extras.getCharSequence("android.text").toString())

        // Opened: the handler starts MainActivity anew (its task cleared), which opens the chat above the main flow.
        PushService.open(shown)
        // Robolectric only records the handler's start; building that intent makes the new
        // MainActivity, and reassigning activity points later helpers at it.
        activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity.application).nextStartedActivity)
            .setup().visible().get()
        val room = waitForFragment<ChatRoomFragment>()
        assertEquals(ChatKey.ChatId(chat.id), room.requireArguments().getParcelable<ChatKey>("user_id"))

        // While its chat is open, the same push posts nothing, and the count stays at the two from
        // before.
        assertNull(PushService.deliver(activity, messagePush("chat_message_text", chat.id, "are you there?")))
        assertEquals(2, notifications.allNotifications.size)
        // Beneath the room the flow went to the chats tab, then on to the feed, as the announcement is published.
        activity.onBackPressed()
        waitForFragment<FeedMainFragment>()
    }
}
