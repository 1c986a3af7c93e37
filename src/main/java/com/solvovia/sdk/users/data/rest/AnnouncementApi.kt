/*
 * Declares the Retrofit endpoints for the current user's announcement under /announcements/first/:
 * reading announcements, patching the text, adding, ordering and deleting photos, and publishing
 * or unpublishing. Every call returns an RxJava Single of a Retrofit Response, so a non-2xx HTTP
 * status arrives as a Response to inspect rather than as an error in the Single.
 */
package com.solvovia.sdk.users.data.rest

import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.users.data.rest.model.ProfilePhotoRaw
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPhotoBody
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementPhotoOrderBody
import com.solvovia.sdk.users.data.rest.model.request.AnnouncementTextPatchBody
import com.solvovia.sdk.users.data.rest.model.response.AnnouncementsResponse

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

internal interface AnnouncementApi {
    @GET("/announcements/")
    fun getAnnouncements(): Single<Response<AnnouncementsResponse>>

    @PATCH("/announcements/first/")
    fun setAnnouncementText(@Body body: AnnouncementTextPatchBody): Single<Response<Any>>

    /**
     * This is the multipart overload, which sends the photo as a file part. The overload below
     * posts a JSON body to the same path, and Kotlin picks between them by the argument type.
     */
    @Network.CustomTimeout(duration = 1, unit = TimeUnit.MINUTES)
    @Multipart
    @POST("/announcements/first/photos/")
    fun addAnnouncementPhoto(@Part file: MultipartBody.Part): Single<Response<ProfilePhotoRaw>>

    @Network.CustomTimeout(duration = 1, unit = TimeUnit.MINUTES)
    @POST("/announcements/first/photos/")
    fun addAnnouncementPhoto(@Body body: AnnouncementPhotoBody): Single<Response<ProfilePhotoRaw>>

    @POST("/announcements/first/photos/set_order/")
    fun setAnnouncementPhotosOrder(@Body body: AnnouncementPhotoOrderBody): Single<Response<Any>>

    @DELETE("/announcements/first/photos/{photoId}/")
    fun deleteAnnouncementPhoto(@Path("photoId") photoId: String): Single<Response<Any>>

    @POST("/announcements/first/publish/")
    fun publish(): Single<Response<Any>>

    @POST("/announcements/first/unpublish/")
    fun unPublish(): Single<Response<Any>>
}
