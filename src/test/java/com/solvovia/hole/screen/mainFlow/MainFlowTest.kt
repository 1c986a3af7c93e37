package com.solvovia.hole.screen.mainFlow

import android.view.View
import androidx.work.WorkManager
import com.solvovia.common.worker.uploadSimInfo.UploadSimInfoWorker
import com.solvovia.hole.R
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

    /** A frozen account (left by the app as male, gay, with an announcement text) opens the main flow: its profile, unpublished. */
    @Test
    fun aFrozenAccountOpensOnItsProfile() {
        signIn("frozen@example.com")
        waitForFragment<ProfileFragment>()
    }
}
