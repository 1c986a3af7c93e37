/*
 * Immutable record of one audio item, with nullable chat, URL and local path.
 */
package audio

data class AudioDto(
    val audioId: String,
    val chatId: String?,
    val duration: Int,
    val url: String?,
    val localPath: String?,
    val isFailed: Boolean
)
