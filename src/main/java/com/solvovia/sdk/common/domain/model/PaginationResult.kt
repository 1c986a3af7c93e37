/*
 * Carries one page of items, its next-page key and a last-page flag.
 */
package com.solvovia.sdk.common.domain.model

class PaginationResult<out T>(
    val isLastPage: Boolean,
    val nextPageKey: String?,
    val result: List<T>
)
