/*
 * Represents an integer range in which either bound is optional.
 */
package com.solvovia.sdk.users.domain.model.feed

data class FilterRange(
    val from: Int?,
    val to: Int?,
) {
    companion object {
        /**
         * Returns null when both bounds are null, so create(18, null) gives FilterRange(18, null)
         * but create(null, null) gives null.
         */
        fun create(from: Int?, to: Int?): FilterRange? = if (from == null && to == null) {
            null
        } else {
            FilterRange(from, to)
        }
    }
}
