package com.solvovia.hole.screen.chats.chatRoom

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.ChatsAppTest
import com.solvovia.sdk.communication.contacts.domain.model.RequestStatus
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Contact requests in the chat room (send, cancel, approve, decline), against the other user. */
class ContactRequestsTest : ChatsAppTest() {

    /** Contact requests belong to chat saving, a feature that the stand-in's data leaves off. */
    @Before
    fun chatSavingOn() {
        server.store.data.getAsJsonObject("features").add("chat_saving", JsonObject().apply { addProperty("enabled", true) })
    }

    private fun lastRequest() = other.communication.contacts.getChatActiveRequest(chat.id).get().value

    @Test
    fun aRequestSentFromTheRoomCanBeCancelled() {
        startWithChat("Hi there")
        openChat()
        click(R.id.requestButton)
        waitFor("the request on the server") { lastRequest()?.status == RequestStatus.SENT }
        assertEquals(meId, lastRequest()!!.fromUser)
        click(R.id.cancelRequest)
        waitFor("the request cancelled on the server") { lastRequest()?.status == RequestStatus.CANCELED }
    }

    @Test
    fun aRequestFromTheOtherUserIsApprovedFromThePanelAndTheContactRenamed() {
        startWithChat("Hi there")
        other.communication.contacts.createRequest(meId).get()
        openChat()
        // The request panel approves a request that came to the app.
        waitFor("the request panel enabled") { find<View>(R.id.requestButton)?.isEnabled == true }
        click(R.id.requestButton)
        waitFor("the request approved on the server") { lastRequest()?.status == RequestStatus.APPROVED }
        // The chat's change reaches the app through the events: a contact's toolbar, with no expiry timer, comes.
        waitFor("the contact's toolbar", 20_000) {
            find<View>(R.id.toolbar)?.let { it.findViewById<View>(R.id.contactName) != null && it.findViewById<View>(R.id.chatTimer) == null } == true
        }
        click(R.id.contactName)
        waitFor("the name's field") { find<View>(R.id.contactName) is EditText }
        type(R.id.contactName, "Sam")
        click(R.id.saveNickname)
        waitFor("the name on the server") { synchronized(server.store) { server.store.contacts[meId]?.get(otherId) } == "Sam" }
        waitFor("the name shown") { text(R.id.contactName) == "Sam" }
    }

    @Test
    fun aRequestFromTheOtherUserIsDeclinedFromItsRow() {
        startWithChat("Hi there")
        // Made once the room's socket is up, so the request's message reaches the open room live.
        openChat()
        other.communication.contacts.createRequest(meId).get()
        // The request's row in the history, from the request's message, holds approve and decline.
        waitFor("the request row enabled", 20_000) { find<View>(R.id.declineRequest)?.isEnabled == true }
        click(R.id.declineRequest)
        waitFor("the request declined on the server") { lastRequest()?.status == RequestStatus.DECLINED }
        // The room tells of it from the app user's side.
        waitFor("the declined text") { find<TextView>(R.id.requestMessage)?.text?.toString() == "You declined the contact request" }
    }
}
