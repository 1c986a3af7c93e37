/*
 * Dagger module that builds the media object graph inside SoulApiScope. MediaRestRepository is
 * bound as the MediaRepository, and SoulAlbums, SoulPhotos and SoulAudio each receive that
 * repository. SoulMedia then bundles those three with a FilesDownloader. Every provider here is
 * scoped, so within one scoped component each object is created once and then shared.
 */
package com.solvovia.sdk.media.di

import android.content.Context

import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.data.AuthDataStorage
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.media.FilesDownloader
import com.solvovia.sdk.media.SoulAlbums
import com.solvovia.sdk.media.SoulAudio
import com.solvovia.sdk.media.SoulMedia
import com.solvovia.sdk.media.SoulPhotos
import com.solvovia.sdk.media.data.MediaRestRepository
import com.solvovia.sdk.media.data.rest.MediaApi
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.users.domain.CurrentUserProvider

import dagger.Module
import dagger.Provides

@Module
internal class SoulMediaModule {
    @SoulApiScope
    @Provides
    fun mediaRepository(
        context: Context,
        soulConfig: SoulConfig,
        mediaApi: MediaApi,
        authStorage: AuthDataStorage,
        responseHandler: ResponseHandler,
        currentUserProvider: CurrentUserProvider
    ): MediaRepository {
        // The constructor takes authStorage before mediaApi, which differs from this method's
        // parameter order, so keep that order if the constructor changes.
        return MediaRestRepository(
            context,
            soulConfig,
            authStorage,
            mediaApi,
            responseHandler,
            currentUserProvider
        )
    }

    @SoulApiScope
    @Provides
    fun soulMedia(
        albums: SoulAlbums,
        photos: SoulPhotos,
        audio: SoulAudio,
        filesDownloader: FilesDownloader
    ): SoulMedia {
        return SoulMedia(albums, photos, audio, filesDownloader)
    }

    /**
     * The three feature facades share the one scoped repository instance rather than each building
     * their own.
     */
    @SoulApiScope
    @Provides
    fun soulAlbums(mediaRepository: MediaRepository): SoulAlbums {
        return SoulAlbums(mediaRepository)
    }

    @SoulApiScope
    @Provides
    fun soulPhotos(mediaRepository: MediaRepository): SoulPhotos {
        return SoulPhotos(mediaRepository)
    }

    @SoulApiScope
    @Provides
    fun soulAudio(mediaRepository: MediaRepository): SoulAudio {
        return SoulAudio(mediaRepository)
    }

    @SoulApiScope
    @Provides
    fun filesDownloader(): FilesDownloader {
        // Needs no dependencies, yet the scope still makes it one shared instance.
        return FilesDownloader()
    }
}
