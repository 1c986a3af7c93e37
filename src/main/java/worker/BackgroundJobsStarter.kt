package worker

import android.content.Context
import android.content.Intent
import com.solvovia.hole.app.notifications.onesignal.workers.UploadOneSignalDataWorker
import com.solvovia.hole.app.notifications.onesignal.workers.UploadOneSignalDataWorker.UploadMode
import com.solvovia.hole.screen.authorizedFlow.BackgroundJobsService

/**
 * Starts and stops BackgroundJobsService, which runs the signed-in user's messaging session and
 * events.
 */
class BackgroundJobsStarter(private val context: Context) {

    fun start() {
        tryStart()
    }

    /**
     * False when the system refuses to start the service now (an app in the background may not
     * start services), so the caller can try again later.
     */
    fun tryStart(): Boolean = try {
        context.startService(Intent(context, BackgroundJobsService::class.java))
        // The signed-in user's id goes to the push service as its external id.
        UploadOneSignalDataWorker.enqueue(context, UploadMode.UPDATE)
        true
    } catch (e: IllegalStateException) {
        false
    }

    fun stop() {
        context.stopService(Intent(context, BackgroundJobsService::class.java))
        UploadOneSignalDataWorker.enqueue(context, UploadMode.CLEAR)
    }
}
