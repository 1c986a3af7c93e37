/*
 * Drives the notification settings screen of the signed-in app, reached in both tests by the
 * settings sheet and then its notifications item. The first turns the likes switch off and checks
 * the local preferences and the private "notifications" object on the user's server record. The
 * second turns system notifications off and checks that both switches are disabled and that the
 * settings link opens the system's details screen for this package.
 */
package com.solvovia.hole.screen.notificationSettings

import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import android.widget.Checkable
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.screen.settings.sdkSession
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import settings.notifications.NotificationSettingsPreferences

/** Notification settings, opened from the settings sheet. */
class NotificationSettingsTest : AppTest() {

    @Test
    fun likesTurnedOffIsSavedOnTheServerAndLocally() {
        val email = signIn()
        click(R.id.openSettings)
        click(R.id.notifications)
        // The switches start disabled, so the test waits until they are enabled before it reads or
        // toggles one.
        waitFor("the switches enabled") { find<View>(R.id.likesSwitch)?.isEnabled == true }
        val likes = view<View>(R.id.likesSwitch)
        assertTrue((likes as Checkable).isChecked)
        // The click goes to the inner toggle view, not to the switch row itself.
        likes.findViewById<View>(R.id.toggle)!!.performClick()
        // Leaving the screen comes before the local check, which then polls until likes reads off.
        click(R.id.back)
        val local = NotificationSettingsPreferences(activity)
        waitFor("the local copy") { !local.isLikesEnabled() }
        assertTrue(local.isMessagesEnabled())
        // The server's copy is read through sdkSession for the same email, and messages staying on
        // shows that only the likes flag changed.
        val notifications = sdkSession(email).first.users.getCurrentUser().timeout(15, SECONDS).blockingGet()
            .parameters.private!!.getAsJsonObject("notifications")
        assertFalse(notifications.get("likes").asBoolean)
        assertTrue(notifications.get("messages").asBoolean)
    }

    @Test
    fun withNotificationsOffTheSwitchesLockAndTheLinkOpensTheSystemSettings() {
        signIn()
        // Notifications are set off before the screen opens, so the screen reads them as off from
        // its start.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        click(R.id.openSettings)
        click(R.id.notifications)
        click(R.id.notificationsSettings)
        assertFalse(view<View>(R.id.likesSwitch).isEnabled)
        assertFalse(view<View>(R.id.messagesSwitch).isEnabled)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The settings intent's data is a "package:" URI, whose scheme-specific part is the
        // package name itself.
        assertEquals(activity.packageName, intent.data!!.schemeSpecificPart)
    }
}
