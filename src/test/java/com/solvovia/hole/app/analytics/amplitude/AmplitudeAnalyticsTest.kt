package com.solvovia.hole.app.analytics.amplitude

import com.solvovia.hole.AppTest
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class AmplitudeAnalyticsTest : AppTest() {

    @Test
    fun userCreatedEventReachesAmplitudeWithItsProperties() {
        signIn()
        waitForFragment<MainFlowFragment>()
        val event = { ShadowLog.getLogsForTag("Amplitude").map { it.msg }.lastOrNull { it.startsWith("User created ") } }
        waitFor("the User created event") { event() != null }
        val properties = JSONObject(event()!!.removePrefix("User created "))
        assertEquals("M", properties.getString("gender"))
        assertEquals("GAY", properties.getString("sexuality"))
        assertEquals("example.com", properties.getString("email_domain"))
    }
}
