/*
 * Factory that returns a new DefaultLogger as the LogSink on every call.
 */
package diagnostics

class LogSinkProvider {
    companion object {
        fun create(): LogSink {
            return DefaultLogger()
        }
    }
}
