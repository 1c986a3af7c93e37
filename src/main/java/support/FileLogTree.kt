/*
 * Timber tree that queues each message to FileLogger, dropping priority, tag and throwable.
 */
package support

import timber.log.Timber

class FileLogTree(private val logFileWriter: FileLogger) : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        logFileWriter.writeLog(message)
    }
}
