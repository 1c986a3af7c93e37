/*
 * Holds one audio item with its ID, optional local file and failure flag.
 */
package app.audio

import com.solvovia.sdk.media.domain.model.Audio
import java.io.File

data class AudioWrapper(
    val audioId: String,
    val audio: Audio,
    val localFile: File?,
    val isFailed: Boolean
)
