/*
 * Backs the audio repository with a remote audio SDK for metadata, a file downloader for the audio
 * bytes, and a local source that records each audio's url, local path and failure flag. Uploads
 * send the file, rename it after the server id and record it. Downloads first look for a usable
 * local record, fall back to the SDK, then fetch the file if it is not on disk. Download successes
 * and failures are written back to the local source for later lookups. Each chat's audio files sit
 * under one chat directory, which clearing removes whole.
 */
package com.solvovia.common.data.audio.dao

import android.net.Uri
import app.audio.AudioRepository
import app.audio.AudioWrapper
import audio.AudioDto
import com.solvovia.common.arch.DefaultDispatcherProvider
import com.solvovia.common.arch.DispatcherProvider
import com.solvovia.common.util.FileUtils
import com.solvovia.sdk.media.FilesDownloader
import com.solvovia.sdk.media.SoulAudio
import com.solvovia.sdk.media.domain.model.Audio
import com.solvovia.sdk.media.domain.model.GetAudioParams
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import audio.AudioLocalSource
import files.FileProvider2
import java.io.File

class AudioLocalRestDao(
    private val audioSdk: SoulAudio,
    private val filesDownloader: FilesDownloader,
    private val fileProvider: FileProvider2,
    private val localSource: AudioLocalSource,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
) : AudioRepository {

    override suspend fun clearChatAudios(chatId: String?) {
        val chatAudioDirectory = fileProvider.getChatDir(chatId)
        if (chatAudioDirectory.exists()) {
            // Only the recursive delete runs on the IO dispatcher; the existence check runs on the
            // caller's context, and a missing directory makes this a no-op.
            withContext(dispatchers.ioDispatcher) { chatAudioDirectory.deleteRecursively() }
        }
    }

    override fun uploadAudio(audio: File, chatId: String?, recordGuid: String?): Single<AudioWrapper> {
        val fileUri = Uri.fromFile(audio)
        return audioSdk.create(fileUri, chatId, recordGuid)
            .map { audioDto ->
                val audioFile = FileUtils.renameFile(audio, audioDto.id)
                localSource.saveAudio(
                    AudioDto(
                        audioDto.id,
                        chatId,
                        audioDto.duration,
                        audioDto.url,
                        audioFile.absolutePath,
                        isFailed = false
                    )
                )
                AudioWrapper(audioDto.id, audioDto, audioFile, false)
            }
    }

    override fun downloadAudio(params: GetAudioParams, chatId: String?): Flow<AudioWrapper> = flow {
        // If the SDK call fails, await throws, so the flow ends with that error after
        // downloadWrapper has recorded the failure.
        val wrapper = getCachedWrapper(params) ?: downloadWrapper(params, chatId).await()
        // The cached wrapper already drops local files that no longer exist, and a fresh SDK
        // wrapper has none, so both cases reach the download branch.
        if (wrapper.localFile?.exists() == true) {
            emit(wrapper)
        } else {
            // This is the same path that downloadFile computes from the id and chat, so the final
            // emitted file is the one that was written.
            val audioFile = fileProvider.getAudioFile(chatId.orEmpty(), wrapper.audio.id)
            // Emit the wrapper without a local file first, then again once the file is downloaded
            emit(wrapper)
            // A failed download throws here after the first emit, so collectors see the wrapper
            // without a file and then the error.
            downloadFile(wrapper.audioId, wrapper.audio.url, chatId).await()
            emit(wrapper.copy(isFailed = false, localFile = audioFile))
        }
    }

    private fun getCachedWrapper(audioParams: GetAudioParams): AudioWrapper? {
        return localSource.getAudio(audioParams.audioId)?.let { dto ->
                val url = dto.url
                if (!url.isNullOrEmpty()) {
                    AudioWrapper(
                        audioParams.audioId,
                        Audio(dto.audioId, url, dto.duration),
                        dto.localPath?.let { File(it) }?.takeIf { it.exists() },
                        dto.isFailed
                    )
                } else {
                    null
                }
            }
    }

    private fun downloadWrapper(params: GetAudioParams, chatId: String?): Single<AudioWrapper> {
        return audioSdk.get(params)
            .doOnSuccess { audioDto ->
                localSource.saveAudio(AudioDto(audioDto.id, chatId, audioDto.duration, audioDto.url, null, false))
            }
            .map { audioDto -> AudioWrapper(audioDto.id, Audio(audioDto.id, audioDto.url, audioDto.duration), null, false) }
            .doOnError {
                // The failure record has no url, so getCachedWrapper ignores it and the next
                // download asks the SDK again.
                localSource.saveAudio(AudioDto(params.audioId, chatId, 0, null, null, true))
            }
    }

    private fun downloadFile(audioId: String, url: String, chatId: String?): Completable {
        val file = fileProvider.getAudioFile(chatId.orEmpty(), audioId)
        return filesDownloader.downloadFile(url, file)
            .ignoreElements()
            .doOnComplete {
                // Only an existing record is updated; if none is found, the completed download is
                // not recorded.
                localSource.getAudio(audioId)?.let {
                    localSource.saveAudio(it.copy(localPath = file.absolutePath, isFailed = false))
                }
            }
            .doOnError {
                localSource.getAudio(audioId)?.let {
                    localSource.saveAudio(it.copy(isFailed = true))
                }
            }
    }
}
