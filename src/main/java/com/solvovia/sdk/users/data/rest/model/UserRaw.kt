/*
 * Gson target for a user record from the REST API. Most keys map by property name, and the
 * annotations rename the snake_case ones.
 */
package com.solvovia.sdk.users.data.rest.model

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.media.data.rest.model.AlbumRaw
import java.util.Date

/**
 * parameters is non-null but holds nullable groups, so mappers must tolerate any group missing.
 * isIncognito is read from the has_prefilled_text key.
 */
internal class UserRaw(
    val id: String,
    val dateCreated: Date?,
    val dateOnline: Date?,
    @SerializedName("is_online_in_feed") val isOnline: Boolean?,
    @SerializedName("voximplant_user_id") val voxUserId: String?,
    @SerializedName("is_banned") val isBanned: Boolean = false,
    @SerializedName("is_frozen") val isFrozen: Boolean = false,
    @SerializedName("has_prefilled_text") val isIncognito: Boolean = false,
    @SerializedName("avatar_url") val avatarUrl: String?,
    val albums: List<AlbumRaw>?,
    val chats: List<String>?,
    val reactions: ReactionsRaw?,
    val email: String?,
    val parameters: UserParametersRaw,
    val city: CityRaw?,
    @SerializedName("demo_access_expires_time") val demoExpirationDate: Date?,
    @SerializedName("randomchat_ban_expires_time") val randomChatBanExpires: Date?,
)
