/*
 * Public audio API over the media repository; each method defers the repository call, so the
 * returned Single or Completable does nothing until subscribed and repeats the call per
 * subscription.
 */
package com.solvovia.sdk.media

import android.net.Uri
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.media.domain.model.Audio
import com.solvovia.sdk.media.domain.model.GetAudioParams
import io.reactivex.Completable
import io.reactivex.Single

class SoulAudio internal constructor(
    private val mediaRepository: MediaRepository
) {

    /**
     * chatId and userId are both optional and passed through unchanged.
     */
    fun create(audio: Uri, chatId: String?, userId: String?): Single<Audio> {
        return Single.defer { mediaRepository.addAudio(audio, chatId, userId) }
    }

    fun delete(audioId: String): Completable {
        return Completable.defer { mediaRepository.deleteAudio(audioId) }
    }

    fun get(params: GetAudioParams): Single<Audio> {
        return Single.defer { mediaRepository.getAudio(params) }
    }
}
