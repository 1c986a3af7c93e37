/*
 * Writer that gathers characters in memory and appends them to a file. Text reaches the file only
 * when the buffer grows past bufferSize or flush is called. Each flush opens the file in append
 * mode, writes the text, and closes it again.
 */
package support

import java.io.File
import java.io.FileWriter
import java.io.Writer

class BufferedLogFileWriter(
    private val file: File,
    private val bufferSize: Int = DEFAULT_BUFFER_SIZE
) : Writer() {
    /**
     * Holds text not yet written to the file and is emptied only after a successful append.
     */
    private val buffer: StringBuilder

    init {
        // Zero or negative sizes are rejected before the file is touched.
        if (bufferSize <= 0) {
            throw IllegalArgumentException("Buffer size must be positive")
        }
        // createNewFile leaves an existing file alone, so earlier log content is kept and later
        // text is appended after it.
        file.createNewFile()
        buffer = StringBuilder(bufferSize)
    }

    private fun checkBounds(cs: CharArray, off: Int, len: Int) {
        // The off + len < 0 test catches Int overflow, for example off = 1 and len =
        // Int.MAX_VALUE.
        if (off < 0
            || off > cs.size
            || len < 0
            || off + len > cs.size
            || off + len < 0
        ) {
            throw IndexOutOfBoundsException()
        }
    }

    private fun appendToFile(s: String) {
        FileWriter(file, true).use { fw ->
            fw.append(s)
            fw.flush()
        }
    }

    /**
     * If appendToFile throws, clear is skipped and the text stays buffered for a retry.
     */
    override fun flush() {
        appendToFile(buffer.toString())
        buffer.clear()
    }

    override fun write(cbuf: CharArray, off: Int, len: Int) {
        checkBounds(cbuf, off, len)
        if (len == 0) {
            return
        }
        buffer.append(cbuf, off, len)
        // Strictly greater: with bufferSize 4, four characters stay buffered and a fifth triggers
        // the flush.
        if (buffer.length > bufferSize) {
            flush()
        }
    }

    // The file is opened anew on every flush, so there is nothing to release here.
    override fun close() { }

    /**
     * Exposes the unflushed text so a caller can replay it into another writer.
     */
    val bufferedText: String
        get() {
            return buffer.toString()
        }
}
