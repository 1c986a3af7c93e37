/*
 * Walks sign-in to the code step, then presses back twice. The first press returns to the address
 * step with the typed address kept; the second returns to the intro with the email auth fragment
 * gone.
 */
package com.solvovia.hole.screen.authFlow

import android.view.View
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.screen.emailAuth.EmailAuthFragment
import com.solvovia.hole.screen.intro.IntroFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AuthFlowTest : AppTest() {

    /**
     * Settles after each press, so the next check sees the resulting screen.
     */
    private fun back() {
        activity.onBackPressed()
        settle()
    }

    @Test
    fun backGoesFromTheCodeToTheAddressAndFromTheAddressToTheIntro() {
        launch()
        waitForFragment<IntroFragment>()
        click(R.id.introFirstAction)
        click(R.id.cbAgreeWithTerms)
        click(R.id.btnEmailSignIn)
        val email = newEmail()
        type(R.id.emailInputField, email)
        click(R.id.emailInputNext)
        view<View>(R.id.codeInputField)

        back()
        // The code field vanishing marks the return to the address step.
        waitFor("the address step") { find<View>(R.id.codeInputField) == null }
        assertEquals(email, text(R.id.emailInputField))

        back()
        waitForFragment<IntroFragment>()
        assertNull(fragment<EmailAuthFragment>())
    }
}
