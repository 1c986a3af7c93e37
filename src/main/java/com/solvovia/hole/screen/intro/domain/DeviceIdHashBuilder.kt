/*
 * Builds a token by MD5-hashing authToken, deviceId and salt joined in that order, then
 * Base64-encoding "hash:deviceId" without line breaks.
 */
package com.solvovia.hole.screen.intro.domain

import android.util.Base64
import java.security.MessageDigest

class DeviceIdHashBuilder(
    private val salt: String,
) {
    fun buildToken(
        deviceId: String,
        authToken: String,
    ): String {
        val hash = md5Hash(authToken + deviceId + salt)
        val data = "$hash:$deviceId"
        return Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)
    }

    private fun md5Hash(input: String) = MessageDigest.getInstance("MD5")
        .digest(input.toByteArray())
        .toHexString()

    /**
     * Gives two lowercase hex digits per byte, so a 16-byte MD5 digest becomes 32 characters.
     */
    private fun ByteArray.toHexString(): String =
        joinToString("") { byte -> "%02x".format(byte) }
}
