/*
 * Tests the onboarding that the profile's post action opens for a user whose announcement already
 * holds a photo. openOnboarding prepares that user through a second SDK session under its own
 * device id, uploads a generated image from it, then signs the same email into the app and presses
 * the profile action until the location step shows. answerLocationRequest plays the system's
 * answer to the permission request, and each test follows one branch: granted with GPS on, granted
 * with GPS off, and refused. published asks the app's own SDK whether the profile published once
 * the onboarding ended.
 */
package com.solvovia.hole.screen.onboarding

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.app.HoleApp
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment
import com.solvovia.hole.screen.onboarding.location.OnboardingLocationFragment
import com.solvovia.hole.screen.onboarding.success.OnboardingSuccessFragment
import com.solvovia.hole.screen.profile.PlayServicesHost
import com.solvovia.hole.screen.profile.ProfileFragment
import com.solvovia.sdk.MemoryStorage
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.auth.domain.model.authParams.GoogleAuthParams
import com.solvovia.sdk.common.domain.DeviceIdProvider
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The onboarding that the profile opens before it publishes: the location step, the GPS check, the success step, and
 * the result 1006 that the profile waits for.
 */
class OnboardingTest : AppTest() {

    /** A user who has put a photo on the announcement (from another device), signed in on this one: the profile's post button opens the onboarding. */
    private fun openOnboarding() {
        val email = newEmail()
        val config = SoulConfig("Hole", "1.0", server.url, server.url, server.url, server.settings.apiKey, server.settings.chatApiKey)
        // An in-memory auth storage and a fixed device id give this session its own sign-in beside
        // the app's.
        val other = SoulSdkBuilder(RuntimeEnvironment.getApplication(), config).setAuthStorage(MemoryStorage())
            .setDeviceIdProvider(object : DeviceIdProvider { override val deviceId = "other-device" }).build()
        // The stand-in Google account of the same address: the mailbox keeps only the app's own code.
        other.auth.authorize(GoogleAuthParams(email, "standin-google:$email", attestation = null, deviceId = "other-device")).blockingGet()
        // deleteOnExit removes the file when the JVM ends; a new TYPE_INT_RGB image starts with
        // every pixel zero, so the 64 by 64 PNG is plain black.
        val photo = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", photo)
        // addPhoto suspends, so runBlocking holds the test until the upload is done and the app
        // signs in to an announcement that already has a photo.
        runBlocking { other.users.announcement.addPhoto(Uri.fromFile(photo)) }

        signIn(email)
        waitForFragment<ProfileFragment>()
        // The photo must be on the profile before the action is pressed.
        view<View>(R.id.photo)
        click(R.id.profileAction)
        waitForFragment<OnboardingLocationFragment>()
        // The action's label confirms that the location step is showing.
        assertEquals(activity.getString(R.string.onboarding_location_action), text(R.id.pelriVoAction))
    }

    /** Answers the location permission request that the "Allow" button makes. */
    private fun answerLocationRequest(granted: Boolean) {
        click(R.id.pelriVoAction)
        // Robolectric records the last permission request; its request code and permissions are
        // handed back unchanged below so the fragment matches its own request.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // On a refusal the rationale flag is set, so shouldShowRequestPermissionRationale reports
        // a plain denial rather than a "don't ask again" one.
        if (granted) shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        else shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Granting through the shadow sends no callback; the result is delivered by hand, one
        // entry per requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /**
     * getAnnouncement suspends, so runBlocking waits for the app's SDK to answer.
     */
    private fun published() = runBlocking { (activity.application as HoleApp).sdk.users.announcement.getAnnouncement().isPublished }

    /**
     * The PlayServicesHost shadow reports Play services as present for this test.
     */
    @Test
    @Config(shadows = [PlayServicesHost::class])
    fun locationGrantedWithGpsOnShowsTheSuccessStepWhoseContinueEndsTheOnboardingAndTheProfilePublishes() {
        openOnboarding()
        answerLocationRequest(granted = true)
        waitForFragment<OnboardingSuccessFragment>()
        click(R.id.elroRoAction)
        // Both conditions are polled together: the onboarding fragment gone and the announcement
        // published by the profile after the result.
        waitFor("the onboarding's result reaching the profile") { fragment<OnboardingFragment>() == null && published() }
    }

    @Test
    fun locationGrantedWithGpsOffShowsTheGpsDialogThenTheSuccessStep() {
        openOnboarding()
        // Location is turned off after the step opens and before the answer, so the GPS check runs
        // on the granted path.
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        answerLocationRequest(granted = true)
        waitFor("the GPS dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The GPS dialog uses the location_permission_permanently_denied string as its message.
        assertEquals(activity.getString(R.string.location_permission_permanently_denied), shadowOf(dialog).message)
        assertNull(fragment<OnboardingSuccessFragment>())
        // The negative button leaves the GPS prompt, and the success step follows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitForFragment<OnboardingSuccessFragment>()
    }

    @Test
    fun locationRefusedBeforeTheSuccessStepWasSeenShowsItAndItsContinueMarksItSeen() {
        openOnboarding()
        answerLocationRequest(granted = false)
        waitForFragment<OnboardingSuccessFragment>()
        // The flag is read from the default shared preferences under this key, with false when it
        // is absent.
        val seen = { PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("com.solvovia.common_SEEN_ONBOARDING", false) }
        assertFalse(seen())
        click(R.id.elroRoAction)
        waitFor("the onboarding's end") { fragment<OnboardingFragment>() == null }
        assertTrue(seen())
    }
}
