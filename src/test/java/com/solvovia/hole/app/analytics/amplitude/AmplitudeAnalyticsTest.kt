/*
 * Checks what the app writes to the log under the "Amplitude" tag. After sign-in, the User created
 * event carries its properties as JSON. After the activity is paused, stopped and brought back,
 * the signed-in user's permission flags appear, each on its own line. Each check reads
 * Robolectric's captured log and polls it until the expected lines show up.
 */
package com.solvovia.hole.app.analytics.amplitude

import android.Manifest
import com.solvovia.hole.AppTest
import com.solvovia.hole.leaveApp
import com.solvovia.hole.returnToApp
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.storedUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class AmplitudeAnalyticsTest : AppTest() {

    /**
     * Re-reads the whole captured log on every call, so a polling lambda also sees lines logged
     * since its last try.
     */
    private fun amplitudeLog() = ShadowLog.getLogsForTag("Amplitude").map { it.msg }

    @Test
    fun userCreatedEventAndTheUserPropertiesOnResumeReachAmplitude() {
        val email = signIn()
        waitForFragment<MainFlowFragment>()
        val me = storedUser(email)
        // lastOrNull keeps the newest matching line; waitFor re-runs this until one exists, and it
        // is read once more to parse it.
        val event = { amplitudeLog().lastOrNull { it.startsWith("User created ") } }
        waitFor("the User created event") { event() != null }
        val properties = JSONObject(event()!!.removePrefix("User created "))
        assertEquals("M", properties.getString("gender"))
        assertEquals("GAY", properties.getString("sexuality"))
        assertEquals("example.com", properties.getString("email_domain"))

        // On each resume the signed-in user's properties follow the camera, storage and location permissions.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Leaving and returning runs onRestart, onStart and onResume, which is the resume that
        // sends the properties.
        leaveApp()
        returnToApp()
        // Only CAMERA was granted, so camera_allow is true and the other two are false. Each pair
        // is expected as a separate line such as user 42 {"camera_allow":true}; containsAll
        // ignores their order and any other lines.
        val sent = listOf("camera_allow" to true, "gallery_allow" to false, "location_allow" to false)
            .map { (key, value) -> "user ${me.id} ${JSONObject().put(key, value)}" }
        waitFor("the user properties $sent") { amplitudeLog().containsAll(sent) }
    }
}
