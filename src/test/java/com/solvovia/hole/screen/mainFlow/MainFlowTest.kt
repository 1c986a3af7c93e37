package com.solvovia.hole.screen.mainFlow

import android.view.View
import androidx.work.WorkManager
import com.solvovia.common.worker.uploadSimInfo.UploadSimInfoWorker
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.feed.FeedAppTest
import com.solvovia.hole.screen.feed.FeedMainFragment
import com.solvovia.hole.screen.profile.ProfileFragment
import org.junit.Assert.assertNull
import org.junit.Test

class MainFlowTest : FeedAppTest() {

    /**
     * A user whose announcement is published comes into the main flow on the feed tab, with the bottom bar; the SIM
     * info upload is queued.
     */
    @Test
    fun publishedUserOpensOnTheFeedWithTheBottomBar() {
        signInPublished()
        waitForFragment<FeedMainFragment>()
        view<View>(R.id.feedView)
        assertNull(fragment<ProfileFragment>())
        waitFor("the SIM info upload queued") {
            WorkManager.getInstance(activity).getWorkInfosForUniqueWork(UploadSimInfoWorker::class.java.name).get().isNotEmpty()
        }
    }

    /** Without a published announcement the flow opens on the profile and the bottom bar stays away. */
    @Test
    fun unpublishedUserOpensOnTheProfileWithoutTheBar() {
        signIn()
        waitForFragment<ProfileFragment>()
        settle()
        assertNull(find<View>(R.id.feedView))
    }

    /**
     * A frozen account (left by the app as male, gay, with a published announcement) opens the main flow on the feed;
     * its chats read frozen, in the list and in the room.
     */
    @Test
    fun aFrozenAccountOpensOnTheMainFlowWithItsChatsFrozen() {
        synchronized(server.store) {
            val frozen = server.store.users.values.first { it.frozen }
            server.store.openChat(server.store.users.values.first { !it.banned && !it.frozen && it.email == null }.id, frozen.id)
        }
        signIn("frozen@example.com")
        waitForFragment<FeedMainFragment>()
        click(R.id.chatsView)
        waitFor("the frozen chat's row") { shows(activity.getString(R.string.chat_list_chat_frozen)) }
        click(R.id.chatListContent)
        waitForFragment<ChatRoomFragment>()
        waitFor("the frozen room") { shows(activity.getString(R.string.chat_room_current_user_frozen)) }
    }
}
