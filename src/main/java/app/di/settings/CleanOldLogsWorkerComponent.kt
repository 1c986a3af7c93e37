package app.di.settings

import com.solvovia.settings.data.CleanOldLogsWorker

interface CleanOldLogsWorkerComponent {

    /**
     * Injects dependencies into an existing worker instance before it runs.
     */
    fun inject(worker: CleanOldLogsWorker)

    interface Builder {
        fun build(): CleanOldLogsWorkerComponent
    }
}
