package support

import ve.a_2

class FileLogTree(private val logFileWriter: FileLogger) : a_2.b_2() {

    override fun k(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only the message is written; priority, tag and throwable are dropped.
        logFileWriter.writeLog(message)
    }
}
