package com.solvovia.sdk.common.domain.model

import java.util.Date

/**
 * Every field is nullable, so any filter or date bound may be omitted.
 */
class FilterOffsetParams(
    val offset: Int?,
    val limit: Int?,
    val since: Date?,
    val before: Date?,
    /**
     * Filter users by being online
     */
    val online: Boolean?
)
