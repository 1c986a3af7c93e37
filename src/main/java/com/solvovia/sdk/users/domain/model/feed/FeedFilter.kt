/*
 * Holds feed filter criteria; every criterion except locationSource is nullable and defaults to
 * null, so callers must supply only the location source.
 */
package com.solvovia.sdk.users.domain.model.feed

import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality

data class FeedFilter(
    val genders: Set<Gender>? = null,
    val sexualities: Set<Sexuality>? = null,
    val isOnline: Boolean? = null,
    val hasPhoto: Boolean? = null,
    val inCouple: Boolean? = null,

    val age: FilterRange? = null,
    val height: FilterRange? = null,

    val locationSource: LocationSource
)
