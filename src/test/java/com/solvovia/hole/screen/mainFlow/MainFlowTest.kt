package com.solvovia.hole.screen.mainFlow

import android.view.View
import com.solvovia.hole.R
import com.solvovia.hole.screen.feed.FeedAppTest
import com.solvovia.hole.screen.feed.FeedMainFragment
import com.solvovia.hole.screen.profile.ProfileFragment
import org.junit.Assert.assertNull
import org.junit.Test

class MainFlowTest : FeedAppTest() {

    /** A user whose announcement is published comes into the main flow on the feed tab, with the bottom bar. */
    @Test
    fun publishedUserOpensOnTheFeedWithTheBottomBar() {
        signInPublished()
        waitForFragment<FeedMainFragment>()
        view<View>(R.id.feedView)
        assertNull(fragment<ProfileFragment>())
    }

    /** Without a published announcement the flow opens on the profile and the bottom bar stays away. */
    @Test
    fun unpublishedUserOpensOnTheProfileWithoutTheBar() {
        signIn()
        waitForFragment<ProfileFragment>()
        settle()
        assertNull(find<View>(R.id.feedView))
    }
}
