package worker

import android.content.Context
import android.content.Intent
import com.solvovia.hole.screen.authorizedFlow.BackgroundJobsService

/**
 * Starts and stops BackgroundJobsService, which runs the signed-in user's messaging session and
 * events.
 */
class AppRater(private val context: Context) {

    fun start() {
        tryStart()
    }

    /**
     * False when the system refuses to start the service now (an app in the background may not
     * start services), so the caller can try again later.
     */
    fun tryStart(): Boolean = try {
        context.startService(Intent(context, BackgroundJobsService::class.java))
        true
    } catch (e: IllegalStateException) {
        false
    }

    fun stop() {
        context.stopService(Intent(context, BackgroundJobsService::class.java))
    }
}
