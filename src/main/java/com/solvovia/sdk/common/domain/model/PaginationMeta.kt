/*
 * Holds a page's limit and offset together with the total count.
 */
package com.solvovia.sdk.common.domain.model

data class PaginationMeta(val limit: Int, val offset: Int, val total: Int)
