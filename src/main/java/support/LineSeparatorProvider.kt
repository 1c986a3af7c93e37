/*
 * Reads the platform line separator once and returns that cached value.
 */
package support

class LineSeparatorProvider {
    companion object {
        private val LINE_SEPARATOR: String = System.getProperty("line.separator")

        fun getLineSeparator(): String {
            return LINE_SEPARATOR
        }
    }
}
