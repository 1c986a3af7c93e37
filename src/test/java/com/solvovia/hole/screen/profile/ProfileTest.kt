package com.solvovia.hole.screen.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.screen.camera.cropPhoto.CropPhotoFragment
import com.solvovia.hole.screen.camera.cropPhoto.view.ImageZoomView
import com.solvovia.hole.screen.camera.selfie.SelfieFragment
import com.solvovia.sdk.MemoryStorage
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.SoulSdkBuilder
import com.solvovia.sdk.auth.domain.model.authParams.EmailRequestAuthParams
import com.solvovia.sdk.auth.domain.model.authParams.EmailVerifyAuthParams
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.users.domain.model.announcement.Announcement
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The profile tab of a new user: its photo changed from the gallery and the camera, the announcement published and unpublished. */
class ProfileTest : AppTest() {

    @Test
    fun galleryPhotoIsCroppedUploadedAndShown() {
        val email = signIn()
        pickFromGallery()
        assertEquals(1, announcementOf(email).photos.size)
    }

    @Test
    @Config(shadows = [PlayServicesHost::class])
    fun announcementIsPublishedWithALocationAndUnpublished() {
        val email = signIn()
        pickFromGallery()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        click(R.id.profileAction)
        click(R.id.elroRoAction)
        waitFor("the feed after publishing") { fragment<ProfileFragment>() == null }
        val (published, location) = serverState(email)
        assertTrue(published)
        // Robolectric's Play services give no fix: the server's geo-IP place (the data file's Lisbon) stands in.
        assertEquals(38.7223 to -9.1393, location)

        click(R.id.profileView)
        waitFor("the unpublish action") { find<TextView>(R.id.profileAction)?.text == activity.getString(R.string.home_profile_action_unPublished) }
        click(R.id.profileAction)
        waitFor("the confirmation") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the publish action again") { find<TextView>(R.id.profileAction)?.text == activity.getString(R.string.home_profile_action_publish_without_photo) }
        assertFalse(serverState(email).first)
    }

    private fun pickFromGallery() {
        waitForFragment<ProfileFragment>()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val image = File(activity.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        choosePhotoSource(1)
        lateinit var pick: Intent
        waitFor("the gallery's pick intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        cropAndUpload()
    }

    @Test
    fun cameraPhotoIsCroppedUploadedAndShown() {
        val email = signIn()
        waitForFragment<ProfileFragment>()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        choosePhotoSource(0)
        val selfie = waitForFragment<SelfieFragment>()
        selfie.requireView().findViewById<View>(R.id.shutter)!!.performClick()
        cropAndUpload()
        assertEquals(1, announcementOf(email).photos.size)
    }

    /** Opens the photo source dialog from the profile and picks an item: 0 the camera, 1 the gallery. */
    private fun choosePhotoSource(item: Int) {
        click(R.id.changePhoto)
        waitFor("the photo source dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(item)
    }

    /** Uploads from the crop screen and waits for the new photo on the profile. */
    private fun cropAndUpload() {
        // The crop screen lies in the photo dialog's own window, outside the activity's views.
        val crop = waitForFragment<CropPhotoFragment>()
        waitFor("the photo on the crop screen") { crop.requireView().findViewById<ImageZoomView>(R.id.photoPreview)!!.drawable != null }
        crop.requireView().findViewById<View>(R.id.upload)!!.performClick()
        waitFor("the new photo on the profile") { find<View>(R.id.photo) != null && find<View>(R.id.photoProgress) == null && find<View>(R.id.emptyPhoto) == null }
    }

    /** Whether the user's announcement stands published on the stand-in server, and the user's place there. */
    private fun serverState(email: String): Pair<Boolean, Pair<Double, Double>?> {
        val sdk = sdkOf(email)
        val place = sdk.users.getCurrentUser().timeout(15, SECONDS).blockingGet().parameters.filterable?.getAsJsonObject("location")
        return runBlocking { sdk.users.announcement.getAnnouncement() }.isPublished to
            place?.let { it.get("lat").asDouble to it.get("lng").asDouble }
    }

    /** The announcement on the stand-in server, read by another sign-in of the same user. */
    private fun announcementOf(email: String): Announcement = runBlocking { sdkOf(email).users.announcement.getAnnouncement() }

    private fun sdkOf(email: String): SoulSdk {
        val config = SoulConfig("Hole", "1.0", server.url, server.url, server.url, server.settings.apiKey, server.settings.chatApiKey)
        val sdk: SoulSdk = SoulSdkBuilder(activity.application, config)
            .setDeviceIdProvider(object : DeviceIdProvider { override val deviceId = UUID.randomUUID().toString() })
            .setAuthStorage(MemoryStorage()).build()
        sdk.auth.requestAuth(EmailRequestAuthParams(email)).timeout(15, SECONDS).blockingAwait()
        sdk.auth.verifyAuth(EmailVerifyAuthParams(email, codeFor(email))).timeout(15, SECONDS).blockingGet()
        return sdk
    }
}
