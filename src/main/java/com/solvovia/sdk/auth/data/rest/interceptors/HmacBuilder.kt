/*
 * Produces the Authorization value "hmac userId:timestamp:hash". The hash is a hex HMAC-SHA256,
 * keyed with the stored session token, over method, path, body and server-time seconds joined by
 * "+". buildHmac gathers these pieces and passes them to hmacSha256Hex.
 */
package com.solvovia.sdk.auth.data.rest.interceptors

import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.common.error.TokenNotFoundException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8

private const val CONTENT_MULTIPART = "multipart/form-data"

class HmacBuilder(
    private val authStorage: AuthDataStorage
) {

    private fun getBody(request: Request): RequestBody? {
        val originalBody = request.body
        val contentType = originalBody?.contentType()?.let { "${it.type}/${it.subtype}" }
        // Only type and subtype are compared, so multipart/form-data with a boundary parameter
        // still matches and its body is left out of the hash.
        return if (contentType == CONTENT_MULTIPART) {
            null
        } else {
            originalBody
        }
    }

    private fun hmacSha256Hex(
        sessionToken: String,
        method: String,
        path: String,
        body: RequestBody?,
        timestamp: String
    ): String {
        val charset = Charset.forName("ASCII")
        val buffer = Buffer()
        val bufferedSink = buffer.writeString(method, charset)
            .writeString("+", charset)
            .writeString(path, charset)
            .writeString("+", charset)
        // The body is streamed into the same buffer; a null body leaves the message as, e.g.,
        // GET+/me++T.
        body?.writeTo(bufferedSink)
        bufferedSink.writeString("+", charset)
            .writeString(timestamp, charset)

        val encodedKey = sessionToken.encodeUtf8()
        return bufferedSink.hmacSha256(encodedKey).hex()
    }

    fun buildHmac(request: Request): String {
        // A missing user id or session token throws before any hashing is done.
        val userId = authStorage.userId ?: throw CredentialsNotFoundException()
        val sessionToken = authStorage.token?.sessionToken ?: throw TokenNotFoundException()
        val currentTime = SoulDateProvider.serverMillis()
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(currentTime).toString()
        val body = getBody(request)
        val url = request.url
        val path = url.toString()
            .replace("${url.scheme}://", "")
            .replace(url.host, "")
        val hash = hmacSha256Hex(sessionToken, request.method, path, body, timestamp)
        return "hmac " + userId + ":" + timestamp + ":" + hash
    }
}
