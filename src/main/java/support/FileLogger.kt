/*
 * Writes timestamped lines to a daily log file from one background thread. writeLog wraps each
 * message in a LogTask for a single-thread executor, so lines land in call order. After
 * construction, only that thread touches the writer and cutoff. A task switches files once its
 * date passes the cutoff, masks the app hash, then appends. If the append fails, it replays the
 * unflushed text through a new writer.
 */
package support

import android.content.Context
import com.solvovia.common.util.FileUtils
import com.solvovia.common.util.formatDate
import com.solvovia.common.util.startOfNextDay
import timber.log.Timber
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class FileLogger(
    private val context: Context,
    private val appInfoProvider: AppInfoProvider
) {
    /**
     * Reused across tasks: use closes it after each write, but its close does nothing.
     */
    private lateinit var logWriter: BufferedLogFileWriter
    /**
     * Cutoff for the current file, set to the start of the day after it was created.
     */
    private lateinit var logFileValidUntil: Date
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        createLogFile()
    }

    private fun createLogFile() {
        val now = Date()
        logFileValidUntil = now.startOfNextDay()
        val file = FileUtils.getDailyFile(context, now)
        logWriter = BufferedLogFileWriter(file)
    }

    /**
     * The date is taken here, not when the task runs; without flushAfterWrite the line may stay in
     * memory until the buffer passes its size.
     */
    fun writeLog(message: String, flushAfterWrite: Boolean = false): Future<*> {
        val logTask = LogTask(Date(), message, flushAfterWrite)
        return executor.submit(logTask)
    }

    inner class LogTask(
        private val date: Date,
        private val message: String,
        private val flushAfterWrite: Boolean
    ) : Runnable {
        override fun run() {
            rotateIfExpired()
            // Every occurrence of appInfoProvider.hash is masked before the line becomes "(time)
            // message" plus a separator.
            val writeSucceeded = writeToFile(formatLine(date.formatDate("dd.MM.yyyy HH:mm:ss:SSS"),
                message.replace(appInfoProvider.hash, "****removed****")
            ), flushAfterWrite)
            // A failed flush leaves the old buffer uncleared, so bufferedText still holds the
            // pending text, this line included, for the new writer.
            if (!writeSucceeded) {
                val text = logWriter.bufferedText
                createLogFile()
                writeToFile(text, flushAfterWrite)
            }
        }

        private fun rotateIfExpired() {
            // Strictly after: a date equal to the cutoff still goes to the current file.
            if (date.after(logFileValidUntil)) {
                createLogFile()
            }
        }

        private fun writeToFile(str: String, flush: Boolean): Boolean {
            try {
                // Exceptions from append or flush escape use and are caught below, which turns
                // them into a false result.
                logWriter.use {
                    it.append(str)
                    if (flush) {
                        it.flush()
                    }
                }
                return true
            } catch (e: Exception) {
                Timber.e(e, "Writing to Log failed")
            }
            return false
        }

        private fun formatLine(time: String, data: String) =
            "(${time}) $data${LineSeparatorProvider.getLineSeparator()}"
    }

}
