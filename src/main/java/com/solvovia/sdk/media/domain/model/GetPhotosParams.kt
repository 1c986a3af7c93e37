/*
 * Photos query of one album, with optional offsetParams and source, both null by default.
 */
package com.solvovia.sdk.media.domain.model

import com.solvovia.sdk.common.domain.model.OffsetParams

data class GetPhotosParams(
    val userId: String?,
    val albumName: String,
    val offsetParams: OffsetParams? = null,
    val source: String? = null
)
