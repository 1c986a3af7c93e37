// Stand-in for Fotoapparat's picture results (io.fotoapparat.result): see io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.result

import java.io.File
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/** A result that is computed apart from the caller; [adapt] hands its future to the caller's own async type. */
class PendingResult<T>(private val future: Future<T>) {
    fun <R> adapt(adapter: (Future<T>) -> R): R = adapter(future)
}

/** A picture taken as JPEG bytes. */
class PhotoResult(private val jpeg: Future<ByteArray>) {
    fun saveToFile(file: File): PendingResult<Unit> {
        val save = FutureTask { file.writeBytes(jpeg.get()) }
        save.run()
        return PendingResult(save)
    }
}
