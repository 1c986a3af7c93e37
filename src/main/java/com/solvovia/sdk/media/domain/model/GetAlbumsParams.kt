/*
 * Albums query: an optional user id and page, both null by default.
 */
package com.solvovia.sdk.media.domain.model

import com.solvovia.sdk.common.domain.model.OffsetParams

data class GetAlbumsParams(
    val userId: String? = null,
    val offsetParams: OffsetParams? = null
)
