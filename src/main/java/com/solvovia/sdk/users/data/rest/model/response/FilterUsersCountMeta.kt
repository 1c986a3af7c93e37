/*
 * Metadata model whose only field is a nullable integer total.
 */
package com.solvovia.sdk.users.data.rest.model.response

internal data class FilterUsersCountMeta(
    val total: Int?
)
