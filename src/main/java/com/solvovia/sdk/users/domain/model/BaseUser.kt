/*
 * Declares the profile fields every kind of user must supply. Because the class is sealed, its
 * subclasses, CurrentUser among them, form a closed set, so a when over them can be exhaustive.
 */
package com.solvovia.sdk.users.domain.model

import com.solvovia.sdk.media.domain.model.AlbumPreview
import java.util.Date

sealed class BaseUser {
    abstract val id: String
    abstract val dateCreated: Date
    abstract val avatarUrl: String?
    abstract val albums: List<AlbumPreview>
    abstract val chats: List<String>
    abstract val gender: Gender?
    abstract val sexuality: Sexuality?
    abstract val inCouple: Boolean
    abstract val height: Int?
    abstract val isIncognito: Boolean
    abstract val takeDownState: TakeDownState?
}
