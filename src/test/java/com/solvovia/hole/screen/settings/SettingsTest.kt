/*
 * Drives the settings screen under Robolectric after a signed-in user opens it from the profile
 * tab, covering the restore-purchases message, the three web pages, account deletion and the
 * log-sharing long press. Each test first calls openSettings, which signs in and waits until the
 * screen shows that email, so later clicks land on a loaded screen. The deletion test also checks
 * the server. It uses sdkSession to build a second SoulSdk with its own random device id and
 * in-memory auth storage, so that session never touches the app's signed-in user.
 */
package com.solvovia.hole.screen.settings

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import com.solvovia.common.util.FileUtils
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.sdk.MemoryStorage
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.common.error.SoulApiException
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings, opened from the profile tab's #openSettings after a sign-up through the intro. */
class SettingsTest : AppTest() {

    /**
     * Returns the email that signIn produced; waitFor polls until emailInfo's text contains it,
     * and a view not yet present counts as not ready because the null chain ends in false.
     */
    private fun openSettings(): String {
        val email = signIn()
        click(R.id.openSettings)
        waitFor("the signed-in email") { find<TextView>(R.id.emailInfo)?.text?.contains(email) == true }
        return email
    }

    @Test
    fun restoreWithNothingToRestoreSaysSo() {
        openSettings()
        click(R.id.restorePurchases)
        // The snackbar's text view is found by the Material library's id, and the wait passes only
        // when its text equals the nothing-to-restore string exactly.
        waitFor("the nothing-to-restore message") {
            find<TextView>(com.google.android.material.R.id.snackbar_text)?.text == activity.getString(R.string.restore_purchases_nothing_to_restore)
        }
    }

    @Test
    fun faqTermsAndPrivacyOpenTheirPages() {
        openSettings()
        // Each click must start an ACTION_VIEW activity. nextStartedActivity takes them off the
        // queue one at a time, so the collected addresses come back in click order: FAQ, terms,
        // privacy.
        val pages = listOf(R.id.faq, R.id.termsAndConditions, R.id.privacyPolicy).map { id ->
            click(id)
            shadowOf(activity).nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }.data.toString()
        }
        // The FAQ address comes from resources, while the two legal pages are compared against
        // fixed addresses.
        assertEquals(listOf(activity.getString(R.string.config_faq), "https://vendor.example/legal/APP/terms",
            "https://vendor.example/legal/APP/policy"), pages)
    }

    @Test
    fun deleteAccountReturnsToTheIntroAndTheServerForgetsTheUser() {
        openSettings()
        // The id is read before deleting so it can be looked up afterwards; the !! fails the test
        // at once if sign-in stored none.
        val userId = activity.getSharedPreferences("SoulPreferences", Context.MODE_PRIVATE).getString("user_id", null)!!
        click(R.id.deleteAccount)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Finding introFirstAction shows the app went back to the intro once the dialog's positive
        // button confirmed the deletion.
        view<TextView>(R.id.introFirstAction)
        // A different user on a separate SDK asks for the deleted id, so the answer comes from the
        // server rather than from the app's own session.
        val other = sdkSession(newEmail()).first
        val error = runCatching { other.users.getUser(userId).timeout(15, SECONDS).blockingGet() }.exceptionOrNull()
        // The thrown error carries the SoulApiException as its cause, so the HTTP code is read
        // from there; if the lookup succeeded, error is null and the cast fails the test.
        assertEquals(404, (error?.cause as SoulApiException).httpCode)
    }

    @Test
    fun longPressOnFaqSharesTheLogFilesByEmail() {
        openSettings()
        // Writes a known line into today's daily log so the zipped attachment can be checked for
        // it below.
        FileUtils.getDailyFile(activity, Date()).appendText("settings test log line\n")
        // FileProvider keeps each authority's roots in a static cache, which outlives an earlier test's application and its
        // directories in this JVM; Android starts each process with it empty.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
        // Robolectric's package manager knows no receiver for an intent until told, so one
        // activity is registered for a multiple-file text/plain send, giving the share a receiver
        // to resolve to.
        shadowOf(activity.packageManager).addResolveInfoForIntent(send, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" }
        })
        // A long press on the FAQ row, not a click, starts the log share.
        view<TextView>(R.id.faq).performLongClick()
        var started: Intent? = null
        // The intent may not be started yet when the long press returns, so the check polls. The
        // elvis keeps the first intent found, so a later poll cannot pop the queue again and lose
        // it.
        waitFor("the email intent") { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        val intent = started!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.action)
        // single() demands exactly one recipient, and it must be the feedback address from
        // resources.
        assertEquals(activity.getString(R.string.feedback_email_address), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val log = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        // The one attachment must be served through the app's FileProvider authority rather than a
        // plain file URI.
        assertEquals("com.solvovia.hole.provider", log.authority)
        val zipped = File(FileUtils.getLogFile(activity).path + ".zip")
        // The attachment is the log file's path with .zip appended, and its URI ends with that
        // file's name.
        assertEquals(zipped.name, log.lastPathSegment)
        val zip = ZipInputStream(zipped.inputStream())
        zip.nextEntry!!
        // Only the first zip entry is read; it must hold the line written above.
        assertTrue(zip.readBytes().decodeToString().contains("settings test log line"))
    }
}

/** Another device's SoulSdk signed in by email code against the stand-in server; gives it and the user's id. */
fun AppTest.sdkSession(email: String): Pair<SoulSdk, String> {
    // Every endpoint in the config points at the one server url, with the server's own API keys.
    val url = AppTest.server.url
    val config = SoulConfig("Hole", "1.0", url, url, url, AppTest.server.settings.apiKey, AppTest.server.settings.chatApiKey)
    // A fresh random device id and a MemoryStorage keep this session apart from the app's
    // signed-in user in the same process.
    val sdk = SoulSdkBuilder(RuntimeEnvironment.getApplication(), config)
        .setDeviceIdProvider(object : DeviceIdProvider { override val deviceId = UUID.randomUUID().toString() })
        .setAuthStorage(MemoryStorage())
        .build()
    sdk.auth.requestAuth(EmailRequestAuthParams(email)).timeout(15, SECONDS).blockingAwait()
    // The code is taken from AppTest.codeFor only after requestAuth completes, since the server
    // issues it on that request; each step is bounded at 15 seconds.
    sdk.auth.verifyAuth(EmailVerifyAuthParams(email, AppTest.codeFor(email))).timeout(15, SECONDS).blockingGet()
    return sdk to sdk.users.getCurrentUser().timeout(15, SECONDS).blockingGet().id
}
