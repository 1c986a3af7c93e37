/*
 * Full user profile. Eleven fields override members declared by BaseUser, while age, online
 * status, Vox id, reactions, parameters, feed entry and city exist only here. Most profile fields
 * are nullable, but albums, chats, reactions and parameters always hold a value.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import java.util.Date

public data class User(
    override val id: String,
    override val dateCreated: Date,
    override val avatarUrl: String?,
    override val albums: List<AlbumPreview>,
    override val chats: List<String>,
    override val gender: Gender?,
    override val sexuality: Sexuality?,
    override val inCouple: Boolean,
    override val height: Int?,
    override val isIncognito: Boolean,
    override val takeDownState: TakeDownState?,
    val age: Int?,
    val dateOnline: Date?,
    val isOnline: Boolean,
    val voxUserId: String?,
    val reactions: Reactions,
    val parameters: UserParameters,
    val feedUser: FeedUser?,
    val city: City?
) : BaseUser()
