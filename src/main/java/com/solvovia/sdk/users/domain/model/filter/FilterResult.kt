package com.solvovia.sdk.users.domain.model.filter

import com.solvovia.sdk.users.data.rest.model.response.FilterUsersMeta
import com.solvovia.sdk.users.domain.model.User

/**
 * @property meta Metadata retrieved from backend that describe the returned users
 */
data class FilterResult(
    val users: List<User>,
    val meta: FilterUsersMeta,
)
