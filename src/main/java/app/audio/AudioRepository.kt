package app.audio

import com.solvovia.sdk.media.domain.model.GetAudioParams
import io.reactivex.b0_2
import java.io.File
import kotlinx.coroutines.flow.Flow

interface AudioRepository {
    /**
     * The result arrives through b0_2, while observeAudio uses a Flow.
     */
    fun saveAudio(localAudio: File, name: String, path: String): b0_2<AudioWrapper>

    fun observeAudio(request: GetAudioParams, audioId: String): Flow<AudioWrapper>

    suspend fun downloadAudio(url: String)

}
