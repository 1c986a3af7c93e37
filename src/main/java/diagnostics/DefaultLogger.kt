/*
 * LogSink implementation that names its caller through the shared helper.
 */
package diagnostics

class DefaultLogger: LogSink {
    override fun logCaller() {
        LogSink.CallerLogHelper.logCaller(this)
    }

    override fun log(message: String) {
    }
}
