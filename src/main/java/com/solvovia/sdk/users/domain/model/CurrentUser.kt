/*
 * Extends BaseUser with fields only the signed-in account carries: birth date, email, demo and
 * random-chat ban expiry dates, raw parameter groups and city. Only email and parameters are
 * non-null.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.common.domain.model.City
import com.solvovia.sdk.media.domain.model.AlbumPreview
import java.util.Date

/**
 * As a data class, its equality, hashCode and copy cover every constructor property, including the
 * inherited overrides.
 */
data class CurrentUser(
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
    val dateOfBirth: Date?,
    val demoExpirationDate: Date?,
    val email: String,
    val parameters: CurrentUserParameters,
    val randomChatBanExpires: Date?,
    val city: City?
) : BaseUser()
