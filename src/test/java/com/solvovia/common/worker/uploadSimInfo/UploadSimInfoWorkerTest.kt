package com.solvovia.common.worker.uploadSimInfo

import android.telephony.TelephonyManager
import androidx.work.WorkManager
import com.google.gson.JsonArray
import com.solvovia.hole.AppTest
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.runWorkAsAndroid
import com.solvovia.hole.storedUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sim.SimInfo

class UploadSimInfoWorkerTest : AppTest() {

    @Test
    fun theMainFlowUploadsTheSimCodesAndTheWorkerSendsThemAgainOnlyWhenChanged() {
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

        // The same codes (in capitals) once more: nothing is sent, so what the server holds stays as it is.
        val works = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(UploadSimInfoWorker::class.java.name).get() }
        val first = works().single().id
        synchronized(server.store) { me.userParams.add("sim_network_country_codes", JsonArray().apply { add("AT"); add("held") }) }
        UploadSimInfoWorker.schedule(SimInfo("DE", "AT"))
        waitFor("the second upload's work", 15_000) { works().singleOrNull()?.let { it.id != first && it.state.isFinished } == true }
        assertEquals("([\"de\"], [\"AT\",\"held\"])", codes().toString())
    }
}
