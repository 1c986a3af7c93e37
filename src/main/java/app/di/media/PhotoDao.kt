/*
 * Photo operations exposed as RxJava Singles: uploading a file into an album with an optional
 * source, creating an album, and fetching one photo by parameters.
 */
package app.di.media

import com.solvovia.common.util.PhotoSource
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.media.domain.model.CreateAlbumParams
import com.solvovia.sdk.media.domain.model.GetPhotoParams
import com.solvovia.sdk.media.domain.model.Photo
import io.reactivex.Single
import java.io.File

interface PhotoDao {

    fun uploadPhoto(albumId: String, file: File, source: PhotoSource?): Single<Photo>

    fun createAlbum(params: CreateAlbumParams): Single<AlbumPreview>

    fun getPhoto(params: GetPhotoParams): Single<Photo>
}
