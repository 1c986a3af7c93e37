package com.solvovia.hole.screen.intro

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.screen.emailAuth.EmailAuthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class IntroTest : AppTest() {

    /**
     * Wraps each ClickableSpan in the label's text in a call that clicks it with the label as its
     * view, so a link can be followed without touch coordinates.
     */
    private fun links(id: Int): List<() -> Unit> {
        val label = view<TextView>(id)
        val text = label.text as Spanned
        return text.getSpans(0, text.length, ClickableSpan::class.java).map { span -> { span.onClick(label) } }
    }

    @Test
    fun twoStepsWithTheirLinksThenTheConsentIsStoredAndEmailSignInOpens() {
        launch()
        view<View>(R.id.introFirst)
        click(R.id.introFirstAction)
        view<View>(R.id.introSecond)
        // The stand-in backend's features leave Google sign-in off: only the email button shows.
        view<View>(R.id.btnEmailSignIn)
        assertNull(find<View>(R.id.btnGoogleSignIn))

        val started = shadowOf(activity)
        // Destructuring needs at least two links in the terms label.
        val (terms, privacy) = links(R.id.labelAgreeWithTerms)
        terms()
        assertEquals("https://vendor.example/legal/APP/terms", started.nextStartedActivity.dataString)
        privacy()
        assertEquals("https://vendor.example/legal/APP/policy", started.nextStartedActivity.dataString)
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // Registers a mail app for the mailto intent, so the package manager resolves it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" }
        })
        // single() fails unless the label holds exactly one link.
        links(R.id.tvEmailUs).single()()
        assertEquals(listOf("contact@mail.example"), started.nextStartedActivity.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())

        click(R.id.cbAgreeWithTerms)
        click(R.id.btnEmailSignIn)
        waitForFragment<EmailAuthFragment>()
        val stored = PreferenceManager.getDefaultSharedPreferences(activity)
        // False is the default, so the check passes only if the flag was actually stored as true.
        assertTrue(stored.getBoolean("consentGiven", false))
        assertEquals(activity.getString(R.string.intro_page_2_email_request), stored.getString("consentRequestText", null))
    }
}
