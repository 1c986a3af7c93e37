package com.solvovia.common.worker.uploadSimInfo

import android.telephony.TelephonyManager
import com.solvovia.hole.AppTest
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.runWorkAsAndroid
import com.solvovia.hole.storedUser
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class UploadSimInfoWorkerTest : AppTest() {

    @Test
    fun theMainFlowUploadsTheChangedSimCodes() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setSimCountryIso("de")
            setNetworkCountryIso("at")
        }
        runWorkAsAndroid()
        val email = signIn()
        waitForFragment<MainFlowFragment>()
        val me = storedUser(email)
        val codes = { synchronized(server.store) { me.userParams.get("sim_country_codes") to me.userParams.get("sim_network_country_codes") } }
        waitFor("the SIM codes uploaded", 15_000) { codes().toString() == "([\"de\"], [\"at\"])" }
    }
}
