/*
 * Public album API that forwards each call to the media repository. Every method wraps the
 * repository call in defer, so nothing reaches the repository until subscription, and each new
 * subscription calls it again.
 */
package com.solvovia.sdk.media

import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.domain.MediaRepository
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumParams
import com.solvovia.sdk.media.domain.model.GetAlbumsParams
import com.solvovia.sdk.media.domain.model.PatchAlbumParams
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.Pair

/**
 * Albums
 */
class SoulAlbums internal constructor(
    private val mediaRepository: MediaRepository
) {

    /**
     * A null params is passed straight through; the result pairs the page of album previews with
     * pagination metadata.
     */
    fun get(params: GetAlbumsParams? = null): Single<Pair<List<AlbumPreview>, PaginationMeta>> {
        return Single.defer { mediaRepository.getAlbums(params) }
    }

    /**
     * Overload picked by parameter type: a single-album params returns one preview.
     */
    fun get(params: GetAlbumParams): Single<AlbumPreview> {
        return Single.defer { mediaRepository.getAlbum(params) }
    }

    fun create(params: CreateAlbumParams): Single<AlbumPreview> {
        return Single.defer { mediaRepository.createAlbum(params) }
    }

    /**
     * Albums are deleted by name, not by id.
     */
    fun delete(albumName: String): Completable {
        return Completable.defer { mediaRepository.deleteAlbum(albumName) }
    }

    fun update(params: PatchAlbumParams): Single<AlbumPreview> {
        return Single.defer { mediaRepository.patchAlbum(params) }
    }
}
