/*
 * Checks that launching the app queues the log-cleanup work, and that running the worker deletes a
 * daily log file from three days back while keeping yesterday's and today's. The worker is built
 * by hand from WorkerParameters wired to one background executor and run there directly, instead
 * of waiting for WorkManager's own run. Its result must be success.
 */
package com.solvovia.settings.data

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.solvovia.common.util.FileUtils
import com.solvovia.hole.AppTest
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The cleanup worker: queued by the app's start, then run as WorkManager runs it (on the application context, its
 * doWork on a background thread). WorkManager's own instance outlives a test's application, so its run is not awaited.
 */
class CleanOldLogsWorkerTest : AppTest() {

    @Test
    fun queuedOnStartRemovesOnlyOldLogFiles() {
        launch()
        // The queued work is found with the worker's class name as its tag.
        assertTrue(WorkManager.getInstance(activity).getWorkInfosByTag(CleanOldLogsWorker::class.java.name).get().isNotEmpty())
        val day = TimeUnit.DAYS.toMillis(1)
        val old = FileUtils.getDailyFile(activity, Date(System.currentTimeMillis() - 3 * day)).apply { writeText("old") }
        val yesterday = FileUtils.getDailyFile(activity, Date(System.currentTimeMillis() - day)).apply { writeText("yesterday") }
        // Today's file gets appendText because launching may already have logged lines into it.
        val today = FileUtils.getDailyFile(activity, Date()).apply { appendText("today") }
        val background = Executors.newSingleThreadExecutor()
        // The progress and foreground updaters throw, so the worker passes only if it reports
        // neither.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(CleanOldLogsWorker::class.java.name),
            WorkerParameters.RuntimeExtras(), 0, background, WorkManagerTaskExecutor(background), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") })
        // doWork runs on the background thread, and get() blocks until its result is ready.
        val result = background.submit<ListenableWorker.Result> { CleanOldLogsWorker(activity.application, params).doWork() }.get()
        assertEquals(ListenableWorker.Result.success(), result)
        assertFalse(old.exists())
        assertTrue(yesterday.exists())
        assertTrue(today.exists())
    }
}
