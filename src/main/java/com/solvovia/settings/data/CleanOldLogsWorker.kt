/*
 * Runs log cleanup as a one-time WorkManager job. enqueue schedules it, and doWork injects the use
 * case from a component taken from the application object, then blocks on the cleanup. Cleanup
 * success or error maps to the job result.
 */
package com.solvovia.settings.data

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.solvovia.settings.domain.CleanOldLogsUseCase
import app.di.settings.CleanOldLogsWorkerComponent
import app.di.settings.SettingsSubcomponentParent
import javax.inject.Inject
import timber.log.Timber

class CleanOldLogsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    companion object {
        fun enqueue() {
            val request = OneTimeWorkRequest.Builder(CleanOldLogsWorker::class.java)
                .build()
            WorkManager.getInstance().enqueue(request)
        }
    }

    @Inject
    lateinit var cleanOldLogsUseCase: CleanOldLogsUseCase

    /**
     * The application object must implement SettingsSubcomponentParent, or this cast throws.
     */
    private val component: CleanOldLogsWorkerComponent by lazy {
        val container = applicationContext as SettingsSubcomponentParent
        container.getCleanOldLogsWorkerComponent()
    }

    override fun doWork(): Result {
        // Injection must come first, because the lateinit use case is unset until then; this call
        // sits outside the try.
        component.inject(this)

        return try {
            // Blocking is acceptable because a Worker's doWork runs off the main thread.
            cleanOldLogsUseCase.cleanOldLogsCompletable(applicationContext).blockingAwait()
            Result.success()
        } catch (e: Throwable) {
            Timber.e(e)
            // Failure rather than retry, so WorkManager does not rerun a failed cleanup.
            Result.failure()
        }
    }

}
