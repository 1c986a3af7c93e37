/*
 * Calls the SDK to upload and fetch photos. Upload passes the file as a file Uri and rewrites
 * failures: connection, ban and expired-key errors pass through as they are, the specific API
 * rejection checked below becomes NudePhotoException, and any other error becomes
 * UploadPhotoException with the file path.
 */
package com.solvovia.common.data.photos.source

import android.net.Uri
import com.solvovia.common.exceptions.NudePhotoException
import com.solvovia.common.exceptions.UploadPhotoException
import com.solvovia.common.util.PhotoSource
import com.solvovia.common.util.sourceName
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.error.ApiKeyExpiredException
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.SoulApiException
import com.solvovia.sdk.common.error.UserBannedException
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import io.reactivex.Single
import java.io.File

class PhotoRemoteSource(private val sdk: SoulSdk) {
    fun uploadPhoto(
        albumName: String,
        file: File,
        source: PhotoSource?
    ): Single<Photo> = sdk.media.photos.create(
        albumName,
        Uri.fromFile(file),
        source?.sourceName
    ).onErrorResumeNext { throwable ->
        val error = when {
            // These types are tested before the API-code check, so they are never wrapped.
            throwable is ConnectionException || throwable is UserBannedException ||
                throwable is ApiKeyExpiredException -> throwable
            throwable.isNudePhotoError() -> NudePhotoException(throwable)
            else -> UploadPhotoException(file.path, throwable)
        }
        Single.error(error)
    }

    fun getPhoto(params: GetPhotoParams): Single<Photo> =
        sdk.media.photos.get(params)

    /**
     * True only for a SoulApiException with HTTP 400 and info code 3; any other throwable, or a
     * missing info, yields false.
     */
    private fun Throwable.isNudePhotoError(): Boolean =
        (this as? SoulApiException)?.let { error ->
            error.httpCode == 400 && error.info?.code == 3
        } ?: false
}
