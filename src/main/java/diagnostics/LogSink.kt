/*
 * Contract for a message sink, plus a helper that logs the calling method.
 */
package diagnostics

interface LogSink {
    fun logCaller()

    fun log(message: String)

    class CallerLogHelper {
        companion object {
            fun logCaller(logSink: LogSink) {
                // Frame 0 is the helper's logCaller and frame 1 the sink's logCaller, so index 2
                // is whoever called the sink.
                val lastStacktrace = Exception().stackTrace[2]
                // Keeps only the simple class name, so "a.b.Foo" gives "Foo".
                val className = lastStacktrace.className.split('.').last()
                val methodName = lastStacktrace.methodName
                val message = className + ": " + methodName
                logSink.log(message)
            }
        }
    }
}
