/*
 * Pairs a nullable offset with a nullable limit for offset paging.
 */
package com.solvovia.sdk.common.domain.model

class OffsetParams(
    val offset: Int?,
    val limit: Int?
)
