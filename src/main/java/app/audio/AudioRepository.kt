package app.audio

import com.solvovia.sdk.media.domain.model.GetAudioParams
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.flow.Flow

interface AudioRepository {
    /**
     * Deletes the audio files kept for the chat.
     */
    suspend fun clearChatAudios(chatId: String?)

    /**
     * The result arrives through a Single, while downloadAudio uses a Flow.
     */
    fun uploadAudio(audio: File, chatId: String?, recordGuid: String?): Single<AudioWrapper>

    fun downloadAudio(params: GetAudioParams, chatId: String?): Flow<AudioWrapper>

}
