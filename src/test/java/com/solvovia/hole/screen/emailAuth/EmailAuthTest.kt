/*
 * Runs the e-mail sign-in screen end to end against the test server. A test opens it, types into
 * the address and code steps, and reads the mailed code through `codeFor`. The countdown test
 * replaces Rx's computation scheduler with a `TestScheduler`, moves it by hand, and resets it in
 * `@After`. The first test also reads back from the server what sign-in saved with the user: the
 * news flag and the intro's consent.
 */
package com.solvovia.hole.screen.emailAuth

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.app.HoleApp
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class EmailAuthTest : AppTest() {

    @Test
    fun wrongAddressAndWrongCodeShowTheirMessagesThenTheMailedCodeSignsIn() {
        openEmailSignIn()
        click(R.id.emailInputSupport)
        // The support link opens the FAQ address from `R.string.config_faq`.
        assertEquals(activity.getString(R.string.config_faq), shadowOf(activity).nextStartedActivity.dataString)

        // An address with no "@" turns the field red and keeps Next disabled.
        type(R.id.emailInputField, "first.last.example.com")
        click(R.id.emailInputNext)
        val field = view<EditText>(R.id.emailInputField)
        assertEquals(ContextCompat.getColor(activity, R.color.red), field.currentTextColor)
        assertFalse(view<View>(R.id.emailInputNext).isEnabled)

        val email = newEmail()
        type(R.id.emailInputField, email)
        // Checking this box is what later shows as `isAgreeToReceiveNewsAndStories` on the server.
        view<CompoundButton>(R.id.newsAndStories).isChecked = true
        click(R.id.emailInputNext)
        // `codeFor` is polled through `runCatching`, so it can fail until the mail is there.
        waitFor("the code sent to $email") { runCatching { codeFor(email) }.isSuccess }
        val code = codeFor(email)
        // Resending waits out its countdown.
        waitFor("the resend countdown") { find<TextView>(R.id.codeInputResend)?.text?.contains(Regex("0[01]:\\d\\d")) == true }
        assertFalse(view<View>(R.id.codeInputResend).isClickable)
        // The wrong code is the real one plus 1, wrapped at 100_000 and zero-padded to five
        // digits: 01234 gives 01235, and 99999 gives 00000.
        val wrong = "%05d".format((code.toInt() + 1) % 100_000)
        type(R.id.codeInputField, wrong)
        waitFor("the wrong code's message") { find<View>(R.id.codeInputError) != null }
        assertEquals(activity.getString(R.string.email_code_error), text(R.id.codeInputError))
        // The field stays enabled after a wrong code, so the right one can still be typed.
        assertTrue(view<EditText>(R.id.codeInputField).isEnabled)

        type(R.id.codeInputField, code)
        waitForFragment<MainFlowFragment>()
        // The post-login hook's effects on the server: the intro's consent and the news flag saved with the user.
        val me = (activity.application as HoleApp).sdk.users.getCurrentUser().blockingGet()
        val private = me.parameters.private!!
        assertTrue(private["isAgreeToReceiveNewsAndStories"].asBoolean)
        val consent = private.getAsJsonObject("consents").getAsJsonObject("serviceRequiredData_Misterico_v0001")
        assertTrue(consent["consentGiven"].asBoolean)
        assertEquals(activity.getString(R.string.intro_page_2_notice_policy), consent["consentText"].asString)
    }

    /**
     * "Change e-mail" on the code step goes back as a skip: the address step shows again (its screen event once for the
     * back, once for the skip); back from the address step leaves the screen.
     */
    @Test
    fun changeEmailShowsTheAddressStepAndBackThenLeaves() {
        openEmailSignIn()
        type(R.id.emailInputField, newEmail())
        click(R.id.emailInputNext)
        view<View>(R.id.codeInputField)
        // Counts the Amplitude log lines that start with "Email scr", the address step's screen
        // event.
        val addressStepEvents = { ShadowLog.getLogsForTag("Amplitude").count { it.msg.startsWith("Email scr") } }
        val shown = addressStepEvents()
        click(R.id.codeInputChangeEmail)
        view<View>(R.id.emailInputField)
        // Two more: one for the back, one for the skip.
        assertEquals(shown + 2, addressStepEvents())
        activity.onBackPressed()
        waitFor("the sign-in screen left") { fragment<EmailAuthFragment>() == null }
    }

    /**
     * Puts the real computation scheduler back, so the next test's timers are not frozen.
     */
    @After
    fun realClock() = RxJavaPlugins.setComputationSchedulerHandler(null)

    @Test
    fun resendAfterTheCountdownMailsANewCodeAndStartsTheCountdownAgain() {
        // The countdown ticks on Rx's computation scheduler: a test clock here, moved on by the test.
        val time = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { time }
        openEmailSignIn()
        val email = newEmail()
        type(R.id.emailInputField, email)
        click(R.id.emailInputNext)
        val resend = { find<TextView>(R.id.codeInputResend) }
        // `triggerActions` runs the work that is due without moving time, so the countdown can
        // show its start, "01:00".
        waitFor("the countdown's start") { time.triggerActions(); resend()?.text?.contains("01:00") == true }
        assertFalse(resend()!!.isClickable)
        // Each poll moves the test clock by one second until the resend link becomes clickable.
        waitFor("the countdown's end") { time.advanceTimeBy(1, TimeUnit.SECONDS); resend()!!.isClickable }
        assertFalse(text(R.id.codeInputResend).contains(Regex("\\d")))

        // Counts the mailbox file's lines addressed to this e-mail, one per code mailed.
        val mails = { File(server.settings.mailbox).readLines().count { it.contains(" to $email:") } }
        assertEquals(1, mails())
        click(R.id.codeInputResend)
        waitFor("the second code") { mails() == 2 }
        waitFor("the countdown's restart") { time.triggerActions(); resend()?.text?.contains("01:00") == true }
        assertFalse(resend()!!.isClickable)
        // The real scheduler is put back before signing in, so the rest of sign-in does not wait
        // on the frozen clock.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        type(R.id.codeInputField, codeFor(email))
        waitForFragment<MainFlowFragment>()
    }
}
