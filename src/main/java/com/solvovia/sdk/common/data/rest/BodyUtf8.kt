@file:JvmName("BodyUtf8")

package com.solvovia.sdk.common.data.rest

import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer

/**
 * Reads the body as text without consuming it, so it can be read again. Null for a null body.
 */
fun ResponseBody?.asUtf8(): String? = this?.source()?.let { source ->
    source.request(Long.MAX_VALUE)
    source.buffer.clone().readUtf8()
}

fun RequestBody?.asUtf8(): String? = this?.let { body ->
    Buffer().also { body.writeTo(it) }.readUtf8()
}
