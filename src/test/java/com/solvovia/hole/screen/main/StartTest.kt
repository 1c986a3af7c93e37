package com.solvovia.hole.screen.main

import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.screen.authFlow.AuthFlowFragment
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start's first-screen decision: a new install gets the intro, a stored session the main flow. */
class StartTest : AppTest() {

    @Test
    fun aNewUserStartsOnTheIntroAndASignedInOneOnTheMainFlow() {
        launch()
        assertTrue(view<android.view.View>(R.id.introFirst).isShown)
        assertNull(fragment<MainFlowFragment>())

        signIn()
        waitForFragment<MainFlowFragment>()

        // The next start finds the stored session and skips the intro.
        launch()
        waitForFragment<MainFlowFragment>()
        assertNull(fragment<AuthFlowFragment>())
    }
}
