/*
 * Streams a URL's response body into a local file and reports progress as it goes. downloadFile
 * returns a cold Observable: on subscription it creates missing parent directories, runs a
 * blocking OkHttp request, then copies the body in 8 KB chunks. It emits a progress value after
 * each written chunk and completes at end of stream. A non-success HTTP code throws inside the
 * create block, so RxJava delivers it to subscribers as onError.
 */
package com.solvovia.sdk.media

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FilesDownloader {

    fun downloadFile(url: String, file: File): Observable<ProgressWrapper> {
        return Observable.create<ProgressWrapper> { emitter ->
            createParentDirs(file)

            val responseBody = getResponseBody(url)
            if (responseBody == null) {
                emitter.onError(IllegalStateException("Response body is absent"))
                return@create
            }
            // OkHttp reports -1 here when the length is unknown, so totalSize can be -1.
            val fileSize = responseBody.contentLength()
            responseBody.byteStream().use { inputStream ->
                BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                    val data = ByteArray(8192)
                    var total: Long = 0
                    // One instance is mutated and re-emitted for every chunk, so a consumer that
                    // keeps an earlier emission sees its readySize change. With full reads, a
                    // 20000-byte body emits 8192, 16384, then 20000.
                    val progressWrapper = ProgressWrapper(fileSize, 0)
                    // Disposing the subscription ends the loop, and the use blocks still close
                    // both streams.
                    while (!emitter.isDisposed) {
                        val count = inputStream.read(data)
                        if (count > 0) {
                            outputStream.write(data, 0, count)
                            total += count.toLong()
                            progressWrapper.readySize = total
                            emitter.onNext(progressWrapper)
                        }
                        // read returns -1 at end of stream; a zero-byte read just loops again.
                        if (count < 0) {
                            break
                        }
                    }
                }
            }
            emitter.onComplete()
        }
    }

    private fun getResponseBody(url: String): ResponseBody? {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            // The response is closed before throwing so its connection is released.
            response.close()
            throw IOException("Unexpected response code ${response.code}")
        }
        return response.body
    }

    private fun createParentDirs(file: File) {
        val parent = file.parentFile
        if (parent != null && parent.exists().not()) {
            parent.mkdirs()
        }
    }

    data class ProgressWrapper(val totalSize: Long, var readySize: Long)
}
