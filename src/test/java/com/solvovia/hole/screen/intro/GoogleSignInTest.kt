package com.solvovia.hole.screen.intro

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.StandInSignInActivity
import com.google.gson.JsonParser
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.app.HoleApp
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.Settings
import server.StandInServer

/** Google sign-in through the stand-in account picker, with the backend's feature switched on. */
class GoogleSignInTest : AppTest() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun switchGoogleSignInOn() {
            // The running server is stopped before the shared server variable is replaced.
            server.stop()
            val data = JsonParser.parseString(File(Settings().dataFile).readText()).asJsonObject
            data.getAsJsonObject("features").getAsJsonObject("hole_google_sign_in").addProperty("enabled", true)
            // The edited data goes to a temporary copy, so the default data file is left
            // unchanged.
            val file = File.createTempFile("standin-data", ".json").apply { writeText(data.toString()); deleteOnExit() }
            val mailbox = File.createTempFile("standin-mailbox", ".txt").apply { deleteOnExit() }
            // Port 0 lets the system pick a free port, so the host is read from server.url only
            // after start.
            server = StandInServer(Settings(port = 0, mailbox = mailbox.path, dataFile = file.path)).start()
            System.setProperty("hole.apiHost", server.url)
        }
    }

    @Test
    fun theStandInAccountSignsInOnceTheTermsAreAccepted() {
        launch()
        click(R.id.introFirstAction)
        view<View>(R.id.btnGoogleSignIn)
        assertNull(find<View>(R.id.btnEmailSignIn))

        // Without the terms accepted, the button only points at them.
        click(R.id.btnGoogleSignIn)
        // Nothing was started for a result, so the peek finds no request.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        assertEquals(ContextCompat.getColor(activity, R.color.primary), view<TextView>(R.id.labelAgreeWithTerms).currentTextColor)

        click(R.id.cbAgreeWithTerms)
        click(R.id.btnGoogleSignIn)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The picker is built from the app's own request intent and taken through its lifecycle;
        // its result intent is then delivered to the app as a successful pick.
        val picker = Robolectric.buildActivity(StandInSignInActivity::class.java, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitForFragment<MainFlowFragment>()
        val me = (activity.application as HoleApp).sdk.users.getCurrentUser().blockingGet()
        assertEquals("google-user@example.com", me.email)
        // The post-login hook ran: the consent given on the intro is saved with the user.
        val consent = me.parameters.private!!.getAsJsonObject("consents").getAsJsonObject("serviceRequiredData_Misterico_v0001")
        assertEquals(true, consent["consentGiven"].asBoolean)
    }
}
