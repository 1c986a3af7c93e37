/*
 * Retrofit endpoints for audio, albums and photos, each returning an RxJava Single of the raw
 * Response. Because of that, non-2xx statuses arrive as Response values, not as Single errors.
 * Every call sends the API version as query "v". Routes under /users/{userId} only read another
 * user's media. Routes under /me read, create, change and delete the current user's own audio,
 * albums and photos. Nullable query arguments such as offset, limit and source are left out of the
 * URL when null.
 */
package com.solvovia.sdk.media.data.rest

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.media.data.rest.model.request.AlbumBody
import com.solvovia.sdk.media.data.rest.model.request.PhotoBody
import com.solvovia.sdk.media.data.rest.model.response.AlbumResponse
import com.solvovia.sdk.media.data.rest.model.response.AlbumsResponse
import com.solvovia.sdk.media.data.rest.model.response.AudioResponse
import com.solvovia.sdk.media.data.rest.model.response.PhotoResponse
import com.solvovia.sdk.media.data.rest.model.response.PhotosResponse

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MediaApi {

    /**
     * Fetches one audio record owned by the given user.
     */
    @GET("/users/{userId}/audio/{audioId}")
    fun getAudio(
        @Path("userId") userId: String,
        @Path("audioId") audioId: String,
        @Query("v") apiVersion: String
    ): Single<Response<AudioResponse>>

    /**
     * Pages through a user's albums; null offset or limit leaves paging to the server.
     */
    @GET("/users/{userId}/albums")
    fun getAlbums(
        @Path("userId") userId: String,
        @Query("v") apiVersion: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Single<Response<AlbumsResponse>>

    /**
     * Lists photos inside the named album. An optional source value narrows the result on the
     * server side.
     */
    @GET("/users/{userId}/albums/{albumName}")
    fun getPhotos(
        @Path("userId") userId: String,
        @Path("albumName") albumName: String,
        @Query("v") apiVersion: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("source") source: String?
    ): Single<Response<PhotosResponse>>

    @GET("/users/{userId}/albums/{albumName}/{photoId}")
    fun getPhoto(
        @Path("userId") userId: String,
        @Path("albumName") albumName: String,
        @Path("photoId") photoId: String,
        @Query("v") apiVersion: String
    ): Single<Response<PhotoResponse>>

    @GET("/me/audio/{audioId}")
    fun getMyAudio(
        @Path("audioId") audioId: String,
        @Query("v") apiVersion: String,
    ): Single<Response<AudioResponse>>

    /**
     * Uploads a whole request body as audio. It is marked with a one-minute custom timeout because
     * an upload can take longer than an ordinary request.
     */
    @Network.CustomTimeout(1, TimeUnit.MINUTES)
    @POST("/me/audio")
    fun addAudio(
        @Body audio: RequestBody,
        @Query("v") apiVersion: String,
    ): Single<Response<AudioResponse>>

    /**
     * Deletion replies with an AudioResponse here, whereas album and photo deletion reply with
     * BaseResponse.
     */
    @DELETE("/me/audio/{audioId}")
    fun deleteAudio(
        @Path("audioId") audioId: String,
        @Query("v") apiVersion: String,
    ): Single<Response<AudioResponse>>

    @GET("/me/albums")
    fun getMyAlbums(
        @Query("v") apiVersion: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Single<Response<AlbumsResponse>>

    /**
     * The JSON AlbumBody carries the new album's fields; its privacy is expected in the form
     * produced by mapToParam.
     */
    @POST("/me/albums")
    fun createAlbum(
        @Query("v") apiVersion: String,
        @Body body: AlbumBody,
    ): Single<Response<AlbumResponse>>

    /**
     * Albums are addressed by name in the path, not by id.
     */
    @DELETE("/me/albums/{albumName}")
    fun deleteAlbum(
        @Path("albumName") albumName: String,
        @Query("v") apiVersion: String,
    ): Single<Response<BaseResponse>>

    /**
     * Partial update of an album addressed by name, returning the updated album.
     */
    @PATCH("/me/albums/{albumName}")
    fun patchAlbum(
        @Path("albumName") albumName: String,
        @Query("v") apiVersion: String,
        @Body body: AlbumBody,
    ): Single<Response<AlbumResponse>>

    @GET("/me/albums/{albumName}")
    fun getMyPhotos(
        @Path("albumName") albumName: String,
        @Query("v") apiVersion: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("source") source: String?
    ): Single<Response<PhotosResponse>>

    /**
     * Sends the full image and its thumbnail as two multipart parts in one request, with the same
     * one-minute timeout as addAudio.
     */
    @Multipart
    @Network.CustomTimeout(1, TimeUnit.MINUTES)
    @POST("/me/albums/{albumName}")
    fun addPhoto(
        @Path("albumName") albumName: String,
        @Query("v") apiVersion: String,
        @Part original: MultipartBody.Part,
        @Part thumbnail: MultipartBody.Part,
    ): Single<Response<PhotoResponse>>

    @GET("/me/albums/{albumName}/{photoId}")
    fun getMyPhoto(
        @Path("albumName") albumName: String,
        @Path("photoId") photoId: String,
        @Query("v") apiVersion: String,
    ): Single<Response<PhotoResponse>>

    /**
     * Removes one photo, identified by both album name and photo id.
     */
    @DELETE("/me/albums/{albumName}/{photoId}")
    fun deletePhoto(
        @Path("albumName") albumName: String,
        @Path("photoId") photoId: String,
        @Query("v") apiVersion: String,
    ): Single<Response<BaseResponse>>

    /**
     * Partial update of one photo through a PhotoBody, returning the updated photo.
     */
    @PATCH("/me/albums/{albumName}/{photoId}")
    fun patchPhoto(
        @Path("albumName") albumName: String,
        @Path("photoId") photoId: String,
        @Query("v") apiVersion: String,
        @Body body: PhotoBody,
    ): Single<Response<PhotoResponse>>
}
