package com.solvovia.hole.screen.bottombar

import android.view.View
import com.solvovia.hole.R
import com.solvovia.hole.screen.chats.chatList.ChatListFragment
import com.solvovia.hole.screen.feed.FeedAppTest
import com.solvovia.hole.screen.feed.FeedMainFragment
import com.solvovia.hole.screen.profile.ProfileFragment
import org.junit.Test

class BottomBarTest : FeedAppTest() {

    /** The tabs switch the screen; a like that comes in on another tab lights the feed's dot, and opening the feed clears it. */
    @Test
    fun tabsSwitchAndTheLikeDotShowsUntilTheFeedOpens() {
        val me = signInPublished()
        waitForFragment<FeedMainFragment>()
        // The background jobs' service reads the events that the dots come from.
        runStartedServices()
        click(R.id.chatsView)
        waitForFragment<ChatListFragment>()
        click(R.id.profileView)
        waitForFragment<ProfileFragment>()
        like(person(), me)
        waitFor("the feed tab's dot", 15_000) { find<View>(R.id.feedIndicator) != null }
        click(R.id.feedView)
        waitForFragment<FeedMainFragment>()
        waitFor("the dot cleared") { find<View>(R.id.feedIndicator) == null }
    }
}
