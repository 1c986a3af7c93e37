/*
 * Builds a failure message from a file, an optional destination after " -> " and an optional
 * message after ": ", e.g. "a -> b: exists".
 */
package app.files

import java.io.File

internal fun formatFileMessage(file: File, dest: File?, message: String?) = buildFileMessage(file, dest, message)

private fun buildFileMessage(file: File, dest: File?, message: String?): String {
    val whatFailed = StringBuilder("$file")
    if (dest != null) {
        whatFailed.append(" -> $dest")
    }
    if (message != null) {
        whatFailed.append(": $message")
    }
    return whatFailed.toString()
}
