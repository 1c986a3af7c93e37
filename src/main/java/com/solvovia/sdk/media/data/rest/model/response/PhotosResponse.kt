/*
 * Response wrapper for a photos request that carries a raw album rather than a photo list, plus
 * paging metadata read from "_meta".
 */
package com.solvovia.sdk.media.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.common.domain.model.PaginationMeta
import com.solvovia.sdk.media.data.rest.model.AlbumRaw

internal class PhotosResponse(
    val album: AlbumRaw,
    @SerializedName("_meta")
    val meta: PaginationMeta
) : BaseResponse()
