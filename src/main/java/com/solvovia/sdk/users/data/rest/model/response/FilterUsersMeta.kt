/*
 * Public paging metadata with limit, after and total integer values.
 */
package com.solvovia.sdk.users.data.rest.model.response

data class FilterUsersMeta(
    val limit: Int,
    val after: Int,
    val total: Int
)
