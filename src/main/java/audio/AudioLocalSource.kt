package audio

/**
 * Local store of the audios table: one AudioDto a voice message, keyed by audio id.
 */
interface AudioLocalSource {

    /**
     * Inserts the audio, or replaces the stored one with the same id.
     */
    fun saveAudio(audio: AudioDto)

    /**
     * Null when no audio with this id is stored.
     */
    fun getAudio(audioId: String): AudioDto?
}
