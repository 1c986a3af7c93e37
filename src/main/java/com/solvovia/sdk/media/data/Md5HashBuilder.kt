/*
 * Computes the MD5 of content behind a Uri and returns it as 64-character lowercase hex… actually
 * 32 characters, two per digest byte. The stream is read in 8192-byte chunks and closed by use. It
 * returns an empty string when the resolver yields no stream or when any step throws; thrown
 * errors are logged first.
 */
package com.solvovia.sdk.media.data

import android.content.Context
import android.net.Uri

import com.solvovia.sdk.common.domain.SoulLogger

import java.io.InputStream
import java.security.MessageDigest

internal class Md5HashBuilder(private val context: Context) {
    fun getHash(uri: Uri): String {
        return try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val md5Bytes = getMd5Bytes(inputStream)
                bytesToString(md5Bytes)
            }.orEmpty()
        } catch (e: Exception) {
            SoulLogger.e(
                message = "${Md5HashBuilder::class.java.canonicalName}: d5HashBuilder failed",
                subTag = "Md5HashBuilder failed",
                throwable = e
            )
            return ""
        }
    }

    private fun getMd5Bytes(inputStream: InputStream): ByteArray {
        val md5 = MessageDigest.getInstance("MD5")
        val buffer = ByteArray(8192)
        var read: Int
        // Reading stops at the first read that returns zero or less, so only bytes read before
        // that are hashed.
        do {
            read = inputStream.read(buffer)
            if (read > 0)
                md5.update(buffer, 0, read)
        } while (read > 0)
        return md5.digest()
    }

    private fun bytesToString(bytes: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF turns negative bytes into 0..255: byte -1 gives "ff".
            val hex = Integer.toHexString(0xFF and b.toInt())
            // Single-digit values are padded, so byte 10 gives "0a" rather than "a", keeping two
            // characters per byte.
            if (hex.length == 1)
                stringBuilder.append('0')
            stringBuilder.append(hex)
        }
        return stringBuilder.toString()
    }
}
