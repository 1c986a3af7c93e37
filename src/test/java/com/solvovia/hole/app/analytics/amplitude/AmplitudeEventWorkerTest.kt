/*
 * Checks that opening a chat which already holds a message logs a Chat initiated event, with its
 * time, once WorkManager runs work in-process.
 */
package com.solvovia.hole.app.analytics.amplitude

import com.solvovia.hole.R
import com.solvovia.hole.runWorkAsAndroid
import com.solvovia.hole.screen.chats.ChatsAppTest
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class AmplitudeEventWorkerTest : ChatsAppTest() {

    @Test
    fun aChatOpenedOnItsFirstMessageSendsItsScreenEventThroughTheWorker() {
        // Called before the app starts, so work queued later already finds a validated network and
        // a default-process scheduler.
        runWorkAsAndroid()
        startWithChat("Hi there")
        click(R.id.chatListContent)
        waitForFragment<ChatRoomFragment>()
        waitFor("the Chat initiated event", 15_000) {
            ShadowLog.getLogsForTag("Amplitude").any { it.msg.startsWith("Chat initiated {\"time\":") }
        }
    }
}
