package com.solvovia.common.worker.uploadSimInfo

import android.telephony.TelephonyManager
import androidx.work.WorkInfo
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
    fun theMainFlowUploadsTheSimCodesAndALaterRunSendsOnlyChangedOnes() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setSimCountryIso("de")
            setNetworkCountryIso("at")
        }
        runWorkAsAndroid()
        val email = signIn()
        waitForFragment<MainFlowFragment>()
        val me = storedUser(email)
        val codes = { synchronized(server.store) { (me.userParams.get("sim_country_codes") to me.userParams.get("sim_network_country_codes")).toString() } }
        // The worker's end, not only the server's state: the app keeps the sent codes once the call returns.
        waitFor("the SIM codes uploaded", 15_000) { codes() == "([\"de\"], [\"at\"])" && works().all { it.state.isFinished } }

        // The same codes (in capitals): nothing is sent, so a mark that the server holds stays.
        synchronized(server.store) { me.userParams.add("sim_network_country_codes", JsonArray().apply { add("AT"); add("held") }) }
        runUpload(SimInfo("DE", "AT"))
        assertEquals("([\"de\"], [\"AT\",\"held\"])", codes())
        // A changed code: both are sent.
        runUpload(SimInfo("fr", "AT"))
        assertEquals("([\"fr\"], [\"AT\"])", codes())
    }

    private fun works() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosForUniqueWork(UploadSimInfoWorker::class.java.name).get()

    /** Schedules an upload as the main flow does, and waits until that work (not an earlier one) has succeeded. */
    private fun runUpload(simInfo: SimInfo) {
        val before = works().map { it.id }.toSet()
        UploadSimInfoWorker.schedule(simInfo)
        waitFor("the upload's work", 15_000) { works().any { it.id !in before && it.state == WorkInfo.State.SUCCEEDED } }
    }
}
