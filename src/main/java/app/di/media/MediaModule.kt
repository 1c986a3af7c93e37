/*
 * Singleton bindings for user media. They build the photo and audio DAOs from SoulSdk and combine
 * them with CurrentUserDao into UserMediaService. Because the DAOs are @Singleton,
 * UserMediaService and every other consumer in the component share one PhotoDao and its caches.
 */
package app.di.media

import app.audio.AudioRepository
import audio.AudioLocalSource
import files.FileProvider2
import com.solvovia.common.data.audio.dao.AudioLocalRestDao
import com.solvovia.common.data.currentUser.CurrentUserDao
import com.solvovia.common.data.photos.dao.PhotoLocalRestDao
import com.solvovia.common.data.photos.source.PhotoCache
import com.solvovia.common.data.photos.source.PhotoRemoteSource
import com.solvovia.common.data.photos.source.PhotosCache
import com.solvovia.common.domain.currentUser.UserMediaService
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MediaModule {

    @Provides
    @Singleton
    fun providePhotoDao(
        sdk: SoulSdk
    ): PhotoDao {
        // The remote source and both caches are created here once, so they live exactly as long as
        // this singleton DAO.
        return PhotoLocalRestDao(
            sdk = sdk,
            remoteSource = PhotoRemoteSource(sdk),
            photoCache = PhotoCache(),
            photosCache = PhotosCache()
        )
    }

    @Provides
    @Singleton
    fun provideAudioDao(
        sdk: SoulSdk,
        fileProvider: FileProvider2,
        localSource: AudioLocalSource
    ): AudioRepository {
        // Passes on only the audio and file-downloader parts of sdk.media.
        return AudioLocalRestDao(
            audioSdk = sdk.media.audio,
            filesDownloader = sdk.media.filesDownloader,
            fileProvider = fileProvider,
            localSource = localSource
        )
    }

    @Provides
    @Singleton
    fun provideUserMediaService(
        currentUserDao: CurrentUserDao,
        photoDao: PhotoDao,
        audioDao: AudioRepository
    ): UserMediaService =
        UserMediaService(currentUserDao, photoDao, audioDao)
}
