/*
 * Holds a single total count of users matched by a filter.
 */
package com.solvovia.sdk.users.domain.model.filter

data class FilterUsersCountResult(val total: Int)
