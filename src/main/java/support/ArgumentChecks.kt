/*
 * Companion helper whose validateArguments has an empty body and accepts any two strings.
 */
package support

class ArgumentChecks {
    companion object {
        fun validateArguments(a: String, b: String) {
        }
    }
}
