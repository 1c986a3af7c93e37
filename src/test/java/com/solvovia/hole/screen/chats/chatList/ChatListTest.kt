package com.solvovia.hole.screen.chats.chatList

import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.ChatsAppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatListTest : ChatsAppTest() {
    @Test
    fun listShowsTheChatAndItsLastMessage() {
        startWithChat("Hi there")
        waitFor("the last message in the row") { find<android.widget.TextView>(R.id.tvMessage)?.text?.toString() == "Hi there" }
        say("Anyone home?")
        waitFor("the newer message in the row") { find<android.widget.TextView>(R.id.tvMessage)?.text?.toString() == "Anyone home?" }
    }

    @Test
    fun leavingWaitsFiveSecondsForUndoThenReachesTheServer() {
        startWithChat("Hi there")
        click(R.id.chatListLeave)
        click(R.id.chatListUndo)
        advance(5500)
        assertEquals("active", myStatusOnServer())
        assertEquals("Hi there", text(R.id.tvMessage))

        click(R.id.chatListLeave)
        view<android.view.View>(R.id.chatListUndo)
        advance(5500)
        waitFor("the leaving on the server") { myStatusOnServer() != "active" }
        waitFor("the row gone") { find<android.view.View>(R.id.tvMessage) == null }
        waitFor("the undo bar gone") { find<android.view.View>(R.id.chatListUndo) == null }
    }
}
