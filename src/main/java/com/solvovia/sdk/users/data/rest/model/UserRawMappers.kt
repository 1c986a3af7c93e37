/*
 * Converts UserRaw payloads into the domain CurrentUser and User models. Both mappers read gender,
 * sexuality, couple flag and height from the loosely typed filterable parameters JSON through
 * type-checked getters. They derive a take-down state from the ban and freeze flags and fill in
 * defaults for missing dates and lists. JvmName fixes the JVM class name that holds these
 * top-level functions.
 */
@file:JvmName("UserRawKt")

package com.solvovia.sdk.users.data.rest.model

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.solvovia.sdk.common.domain.model.toCity
import com.solvovia.sdk.media.data.rest.model.toAlbumPreview
import com.solvovia.sdk.reactions.data.rest.model.toReactionWrapper
import com.solvovia.sdk.reactions.domain.model.ReactionsWrapper
import com.solvovia.sdk.users.domain.model.CurrentUser
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import com.solvovia.sdk.users.domain.model.Reactions
import com.solvovia.sdk.users.domain.model.TakeDownState
import com.solvovia.sdk.users.domain.model.User
import com.solvovia.sdk.users.domain.model.UserParameters
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import com.solvovia.sdk.users.domain.model.fromSoulGender
import com.solvovia.sdk.users.domain.model.fromSoulSexuality
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Keys looked up inside the filterable parameters object.
 */
const val PROPERTY_GENDER = "gender"
const val PROPERTY_SEXUALITY = "sexuality"
const val PROPERTY_IN_COUPLE = "in_pair"
const val PROPERTY_DATE_OF_BIRTH = "date_birth"
const val PROPERTY_HEIGHT = "height"
const val PROPERTY_AGE = "age"

/**
 * Each getter yields null when the object is null, the key is absent, the value is not a
 * primitive, or the primitive has another type, so "height":"180" gives a null height rather than
 * throwing.
 */
private fun getBooleanValue(jsonObject: JsonObject?, key: String): Boolean? =
    (jsonObject?.get(key) as? JsonPrimitive)?.takeIf { it.isBoolean }?.asBoolean

private fun getIntValue(jsonObject: JsonObject?, key: String): Int? =
    (jsonObject?.get(key) as? JsonPrimitive)?.takeIf { it.isNumber }?.asInt

private fun getStringValue(jsonObject: JsonObject?, key: String): String? =
    (jsonObject?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.asString

/**
 * Banned takes precedence: a user flagged both banned and frozen maps to BANNED, and null means
 * neither flag is set.
 */
private fun UserRaw.getTakeDownState(): TakeDownState? {
    return when {
        isBanned -> TakeDownState.BANNED
        isFrozen -> TakeDownState.FROZEN
        else -> null
    }
}

/**
 * Maps the signed-in user's record, keeping all four parameter groups including private.
 */
internal fun UserRaw.toCurrentUser(): CurrentUser {
    val gender = getStringValue(parameters.filterable, PROPERTY_GENDER)?.fromSoulGender()
    val sexuality = getStringValue(parameters.filterable, PROPERTY_SEXUALITY)?.fromSoulSexuality()
    // A missing or non-boolean in_pair value counts as not in a couple.
    val inPair = getBooleanValue(parameters.filterable, PROPERTY_IN_COUPLE) ?: false
    // date of birth is sent as seconds since epoch
    val dateOfBirth = getIntValue(parameters.filterable, PROPERTY_DATE_OF_BIRTH)
        ?.let { dob -> Date(TimeUnit.SECONDS.toMillis(dob.toLong())) }

    val height = getIntValue(parameters.filterable, PROPERTY_HEIGHT)
    // A missing creation date falls back to the epoch, Date(0), and a missing email becomes an
    // empty string.
    return CurrentUser(
        id = id,
        dateCreated = dateCreated ?: Date(0),
        avatarUrl = avatarUrl,
        albums = albums?.map { it.toAlbumPreview() } ?: emptyList(),
        chats = chats ?: emptyList(),
        gender = gender,
        sexuality = sexuality,
        inCouple = inPair,
        height = height,
        isIncognito = isIncognito,
        takeDownState = getTakeDownState(),
        dateOfBirth = dateOfBirth,
        demoExpirationDate = demoExpirationDate,
        email = email ?: "",
        parameters = CurrentUserParameters(
            parameters.filterable,
            parameters.publicVisible,
            parameters.publicWritable,
            parameters.private
        ),
        randomChatBanExpires = randomChatBanExpires,
        city = city?.toCity()
    )
}

/**
 * Maps another user's record; the optional feed entry is attached unchanged as feedUser.
 */
internal fun UserRaw.toUser(user: FeedUser? = null): User {
    val gender = getStringValue(parameters.filterable, PROPERTY_GENDER)?.fromSoulGender()
    val sexuality = getStringValue(parameters.filterable, PROPERTY_SEXUALITY)?.fromSoulSexuality()
    val inPair = getBooleanValue(parameters.filterable, PROPERTY_IN_COUPLE) ?: false

    val height = getIntValue(parameters.filterable, PROPERTY_HEIGHT)
    // Age is taken as sent rather than computed from a birth date, and this mapper does not read
    // date_birth.
    val age = getIntValue(parameters.filterable, PROPERTY_AGE)
    // Missing reactions become empty wrappers, so User.reactions is never null.
    val reactions = reactions?.let {
        Reactions(
            sentByMe = it.sentByMe.toReactionWrapper(),
            receivedFromUser = it.receivedFromUser.toReactionWrapper()
        )
    } ?: Reactions(
        sentByMe = ReactionsWrapper(emptyMap()),
        receivedFromUser = ReactionsWrapper(emptyMap())
    )

    // A missing online flag becomes false, while a missing dateOnline stays null.
    return User(
        id = id,
        dateCreated = dateCreated ?: Date(0),
        avatarUrl = avatarUrl,
        albums = albums?.map { it.toAlbumPreview() } ?: emptyList(),
        chats = chats ?: emptyList(),
        gender = gender,
        sexuality = sexuality,
        inCouple = inPair,
        height = height,
        isIncognito = isIncognito,
        takeDownState = getTakeDownState(),
        age = age,
        dateOnline = dateOnline,
        isOnline = isOnline ?: false,
        voxUserId = voxUserId,
        reactions = reactions,
        parameters = UserParameters(
            parameters.filterable,
            parameters.publicVisible,
            parameters.publicWritable,
        ),
        feedUser = user,
        city = city?.toCity()
    )
}
