/*
 * Writes each uncaught exception's stack trace to the log file, waits briefly for the write, and
 * then passes the exception to the handler that was the default when this one was created.
 */
package app.util

import android.util.Log
import java.util.concurrent.TimeUnit
import support.FileLogger

class LoggingUncaughtExceptionHandler(
    private val logFileWriter: FileLogger
) : Thread.UncaughtExceptionHandler {

    /**
     * This is read once at construction, so create this handler before installing it as the
     * default, or it would wrap itself. A null default makes construction throw.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        val stackTraceString = Log.getStackTraceString(exception)
        try {
            // Blocks for up to one second on the write; a timeout or failure falls into the catch
            // below.
            logFileWriter.writeLog("UNCAUGHT FATAL EXCEPTION: $thread\n$stackTraceString", true)
                .get(1, TimeUnit.SECONDS)
        } catch (e: Exception) {
            // Writing the entry is best effort; the default handler must still run.
        }

        defaultHandler.uncaughtException(thread, exception)
    }
}
