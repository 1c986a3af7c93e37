package com.solvovia.hole.app.notifications.onesignal.workers

import com.onesignal.PushService
import com.solvovia.hole.AppTest
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.runWorkAsAndroid
import com.solvovia.hole.storedUser
import org.junit.Test

class UploadOneSignalDataWorkerTest : AppTest() {

    @Test
    fun signInUploadsThePushUserId() {
        runWorkAsAndroid()
        val email = signIn()
        waitForFragment<MainFlowFragment>()
        val me = storedUser(email)
        waitFor("the push user id ${me.id}", 15_000) { PushService.getExternalUserId() == me.id }
    }
}
