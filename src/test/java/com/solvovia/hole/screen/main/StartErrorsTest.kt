package com.solvovia.hole.screen.main

import android.widget.TextView
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The backend's errors that the whole app handles reach the screen: an API key that the server refuses. */
class ApiKeyRefusedTest : AppTest() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun refusedKey() {
            System.setProperty("hole.apiKey", "a-key-the-server-does-not-know")
        }

        @JvmStatic
        @AfterClass
        fun clearKey() {
            System.clearProperty("hole.apiKey")
        }
    }

    @Test
    fun aRefusedApiKeyAsksForAnUpdate() {
        openEmailSignIn()
        type(R.id.emailInputField, newEmail())
        click(R.id.emailInputNext)
        waitFor("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.error_api_key_expired), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}

/** No connection to the backend shows the no-internet message. */
class NoConnectionTest : AppTest() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun unreachableHost() {
            // A port that nothing listens on.
            System.setProperty("hole.apiHost", "http://127.0.0.1:1/")
        }
    }

    @Test
    fun anUnreachableServerShowsNoConnection() {
        openEmailSignIn()
        type(R.id.emailInputField, newEmail())
        click(R.id.emailInputNext)
        val snackbarText = com.google.android.material.R.id.snackbar_text
        // The SDK retries a failed connection three times, five seconds apart, before it gives up.
        waitFor("the no-internet message", timeoutMillis = 30_000) { find<TextView>(snackbarText) != null }
        assertEquals(activity.getString(R.string.error_no_internet), text(snackbarText))
    }
}
