package com.solvovia.hole.screen.banned

import android.content.Intent
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BannedTest : AppTest() {

    @Test
    fun aBannedUserSeesTheBannedScreenWhoseMoreInfoOpensTheFaq() {
        // The stand-in backend holds this account as banned: its requests after sign-in answer 403 "banned".
        signIn("banned@example.com")
        waitForFragment<BannedFragment>()
        click(R.id.blockedMoreInfo)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(activity.getString(R.string.config_faq), opened.dataString)
    }
}
