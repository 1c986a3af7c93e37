/*
 * Feed user payload read by Gson, with JSON keys set by SerializedName; toFeedUser maps it into a
 * domain FeedUser.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Some keys differ from their property names: in_pair feeds inCouple, distance_m feeds distance,
 * online_at feeds lastSeen and is_prefilled_text feeds isIncognito. age, height, distance,
 * avatarUrl, photos, reactions, lastSeen and city are nullable, and toFeedUser either passes them
 * through or replaces them with defaults.
 */
internal class FeedUserRaw(
    @SerializedName("user_id") val id: String,
    @SerializedName("user_created_at") val dateCreated: Date,
    @SerializedName("announcement_id") val announcementId: String,
    @SerializedName("announcement_text") val announcement: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("sexuality") val sexuality: String,
    @SerializedName("in_pair") val inCouple: Boolean,
    @SerializedName("age") val age: Int?,
    @SerializedName("height") val height: Int?,
    @SerializedName("distance_m") val distance: Int?,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("photos") val photos: List<FeedPhotoRaw>?,
    @SerializedName("reactions") val reactions: FeedReactionsRaw?,
    @SerializedName("online_at") val lastSeen: Date?,
    @SerializedName("is_online") val isOnline: Boolean = false,
    @SerializedName("is_revoked") val isRevoked: Boolean = false,
    @SerializedName("is_prefilled_text") val isIncognito: Boolean = false,
    @SerializedName("city") val city: CityRaw?
)
