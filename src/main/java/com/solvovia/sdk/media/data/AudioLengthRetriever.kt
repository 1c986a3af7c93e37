/*
 * Reads a media item's metadata and returns its duration in milliseconds. It returns -1 when the
 * item has no audio track, and 0 when the duration is missing or not a whole number.
 */
package com.solvovia.sdk.media.data

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

class AudioLengthRetriever(private val context: Context) {
    fun getDuration(uri: Uri): Int {
        val retriever = MediaMetadataRetriever()
        try {
            // Any exception from here propagates to the caller; the finally block still releases
            // the retriever.
            retriever.setDataSource(context, uri)
            val hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
            val durationString =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // For example, has-audio "yes" with duration "5230" gives 5230, "yes" with null gives
            // 0, and null has-audio gives -1.
            return if (isAudio(hasAudio)) durationString.getDuration() else -1
        } finally {
            retriever.release()
        }
    }

    private fun String?.getDuration(): Int = this?.toIntOrNull() ?: 0

    private fun isAudio(audio: String?): Boolean = audio == "yes"
}
