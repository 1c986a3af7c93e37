package com.solvovia.sdk.common.data.rest

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

internal object MediaDataProvider {

    /**
     * Reads the whole content behind [uri]. The media type is the resolver's, or the wildcard
     * type of [kind] ("image", "audio") when the resolver knows none, e.g. for file URIs.
     */
    fun getMediaData(context: Context, uri: Uri, kind: String): Pair<MediaType?, ByteArray> {
        val resolver = context.contentResolver
        val type = resolver.getType(uri) ?: "$kind/*"
        val data = resolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw FileNotFoundException("Can't open $uri")
        return type.toMediaTypeOrNull() to data
    }
}
