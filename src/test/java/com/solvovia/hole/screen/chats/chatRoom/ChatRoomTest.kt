package com.solvovia.hole.screen.chats.chatRoom

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.MessageListAdapter
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.R
import com.solvovia.hole.screen.camera.cropPhoto.CropPhotoFragment
import com.solvovia.hole.screen.camera.cropPhoto.view.ImageZoomView
import com.solvovia.hole.screen.chats.ChatsAppTest
import com.solvovia.sdk.communication.messages.domain.model.messages.LocationMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.PhotoMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.ReadMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TextMessage
import com.solvovia.sdk.communication.messages.domain.model.messages.TypingMessage
import java.io.File
import com.solvovia.sdk.communication.messages.domain.model.GetMessagesParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.Date
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChatRoomTest : ChatsAppTest() {
    /** The texts of the room's message list, as its adapter holds them (a row's text is set on its next measure). */
    private fun listed(text: String) = (find<RecyclerView>(R.id.messagesList)?.adapter as? MessageListAdapter)?.currentList.orEmpty()
        .any { (it as? MessageListItem.User.Text)?.formattedText?.toString() == text }

    /** Opens the attachment menu and picks an item in it. */
    private fun attach(item: Int) {
        click(R.id.attachment)
        waitForFragment<AttachmentMenuDialog>().requireView().findViewById<View>(item)!!.performClick()
    }

    /** Opens the chat that holds the other user's "Hi there", once it shows. */
    private fun openWithHistory() {
        startWithChat("Hi there")
        openChat()
        waitFor("the history") { listed("Hi there") }
    }

    private fun sent() = shows("Sent") && !shows("Sending…")

    /** Types into the room's input as a user does, a moment before the next tap: the room takes the text in on its reducer's thread. */
    private fun typeInput(text: String) {
        type(R.id.messageInput, text)
        settle()
    }

    @Test
    fun textSentReachesTheOtherUser() {
        openWithHistory()
        // Opening the room marks the chat open on the server.
        waitFor("the chat open on the server") { synchronized(server.store) { server.store.chats.getValue(chat.id).parts.getValue(meId).open } }
        typeInput("Hello back")
        click(R.id.send)
        waitFor("the text in the room, acknowledged", 15_000) { listed("Hello back") && sent() }
        // The other user's history on the server holds it, as it shows in the other user's app.
        val history = other.communication.messages.getHistory(chat.channelName, GetMessagesParams(20)).get()
        assertTrue(history.filterIsInstance<TextMessage>().any { it.text == "Hello back" })
        // The other user's read receipt turns it to read.
        other.communication.messages.sendMessage(chat.channelName, other.communication.messages.messageCreator.createReadMessage(Date())).await()
        waitFor("the read status") { shows("Read") }
    }

    @Test
    fun aTextWhoseAcknowledgementIsLostFailsAndIsResent() {
        openWithHistory()
        typeInput("Lost ack")
        waitFor("the app's typing at the other user") { received.any { it is TypingMessage } }
        // The server takes the text in but holds its acknowledgement back, and the app's socket drops meanwhile.
        synchronized(server.store) {
            click(R.id.send)
            waitFor("the text held at the server") {
                Thread.getAllStackTraces().any { (t, stack) ->
                    t.state == Thread.State.BLOCKED && stack.any { it.className == "server.ChatSocket" && it.methodName == "onMessage" }
                }
            }
            dropAppSockets()
        }
        waitFor("the text failed") { shows("Not sent. Tap to retry") }
        waitConnected()
        shown("Not sent. Tap to retry")!!.performClick()
        waitFor("the text resent", 15_000) { sent() }
        assertEquals(1, synchronized(server.store) { server.store.messages.count { it.json.get("m")?.asString == "Lost ack" } })
    }

    @Test
    fun olderMessagesPageInWhenScrolledToTheTop() {
        val lines = (1..70).map { "Line $it" }
        startWithChat {
            // Dated a second apart: the two users' SDKs share one clock offset here, which each response shifts by
            // its latency, so texts sent back to back could otherwise stand out of order on the server.
            val first = System.currentTimeMillis() - 100_000
            val messages = other.communication.messages
            lines.forEachIndexed { i, line ->
                messages.sendMessage(chat.channelName, messages.messageCreator.createTextMessage(line).copy(date = Date(first + i * 1_000L))).await()
            }
        }
        openChat()
        waitFor("the newest messages") { listed("Line 70") }
        val list = find<RecyclerView>(R.id.messagesList)!!
        val texts = { (list.adapter as MessageListAdapter).currentList.orEmpty().mapNotNull { (it as? MessageListItem.User.Text)?.formattedText?.toString() } }
        assertTrue(!listed("Line 1"))
        // Scrolled to the top again while the older page comes in, until the first message shows.
        waitFor("the older page") {
            list.scrollToPosition(0)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            listed("Line 1")
        }
        assertEquals(lines, texts())
    }

    @Test
    fun photoAndLocationReachTheOtherUser() {
        openWithHistory()
        val app = shadowOf(activity.application)
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        val image = File(activity.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        attach(R.id.attachmentGallery)
        waitFor("the gallery's pick intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(image)))
        val crop = waitForFragment<CropPhotoFragment>()
        waitFor("the photo on the crop screen") { crop.requireView().findViewById<ImageZoomView>(R.id.photoPreview)!!.drawable != null }
        crop.requireView().findViewById<View>(R.id.upload)!!.performClick()
        // Uploaded first: the other user gets the photo's id on the server.
        waitFor("the photo at the other user", 15_000) { received.any { it is PhotoMessage && it.photoId.isNotBlank() } }
        waitFor("the photo sent") { find<View>(R.id.outgoingPhotoImage) != null && sent() }
        // Tapped, it opens full screen.
        click(R.id.outgoingPhotoImage)
        waitFor("the photo full screen") { find<View>(R.id.photoDetails) != null }
        click(R.id.hideImageDetails)

        attach(R.id.attachmentLocation)
        // With no fix from the host's location services, the server's geo-IP place stands in.
        waitFor("the location at the other user", 15_000) { received.any { it is LocationMessage && it.location.lat != 0.0 } }
        waitFor("the location sent") { find<View>(R.id.outgoingLocationContainer) != null && sent() }
    }

    @Test
    fun theOtherUsersTypingMessagesAndDeletesShowLive() {
        openWithHistory()
        val messages = other.communication.messages
        messages.sendMessage(chat.channelName, messages.messageCreator.createTypingMessage("text")).await()
        waitFor("the typing") { find<View>(R.id.typingProgress) != null }
        val text = messages.messageCreator.createTextMessage("Are you there?")
        messages.sendMessage(chat.channelName, text).await()
        waitFor("the live message") { listed("Are you there?") }
        // Shown in the open room, it is marked read at the other user.
        waitFor("the app's read receipt at the other user") { received.any { it is ReadMessage && !it.lastReadMessageDate.before(text.date) } }
        messages.deleteMessage(chat.channelName, text.id).await()
        waitFor("the deleted message gone") { !listed("Are you there?") && listed("Hi there") }
        // The app's own typing reaches the other user.
        type(R.id.messageInput, "Y")
        waitFor("the app's typing at the other user") { received.any { it is TypingMessage } }
    }

    @Test
    fun draftSurvivesReopeningAndLeavingClearsTheHistory() {
        openWithHistory()
        typeInput("half a thought")
        click(R.id.close)
        waitForFragment<com.solvovia.hole.screen.chats.chatList.ChatListFragment>()
        // Leaving the room clears the chat's history on the server, for both users.
        waitFor("the history cleared on the server") { synchronized(server.store) { server.store.messages.none { it.chatId == chat.id } } }
        openChat()
        waitFor("the draft restored") { text(R.id.messageInput) == "half a thought" }
        say("Still here")
        waitFor("the new message") { listed("Still here") }
        assertTrue(!listed("Hi there"))
    }
}
