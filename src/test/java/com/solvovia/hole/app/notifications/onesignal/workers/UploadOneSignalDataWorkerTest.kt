/*
 * Checks through PushService that sign-in sets the external user id to the stored user's id.
 * Deleting the account from the settings then clears it to null, with WorkManager run in-process.
 */
package com.solvovia.hole.app.notifications.onesignal.workers

import android.app.AlertDialog
import android.widget.TextView
import com.onesignal.PushService
import com.solvovia.hole.AppTest
import com.solvovia.hole.R
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.runWorkAsAndroid
import com.solvovia.hole.storedUser
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class UploadOneSignalDataWorkerTest : AppTest() {

    @Test
    fun signInUploadsThePushUserIdAndDeletingTheAccountClearsIt() {
        // Comes first so the upload work queued at sign-in and at deletion can actually run.
        runWorkAsAndroid()
        val email = signIn()
        waitForFragment<MainFlowFragment>()
        val me = storedUser(email)
        waitFor("the push user id ${me.id}", 15_000) { PushService.getExternalUserId() == me.id }

        // The app's sign-out: the account deleted from the settings, back to the intro.
        click(R.id.openSettings)
        click(R.id.deleteAccount)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waiting for the intro's button confirms the deletion finished before polling for the
        // cleared id.
        view<TextView>(R.id.introFirstAction)
        waitFor("the push user id cleared", 15_000) { PushService.getExternalUserId() == null }
    }
}
