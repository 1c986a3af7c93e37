package com.solvovia.sdk.common.data.rest

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged list. nextPageKey is what the next request passes to get the following page.
 */
internal class PaginationResponse<T>(
    @SerializedName("is_last_page") val isLastPage: Boolean,
    @SerializedName("next_page_key") val nextPageKey: String?,
    @SerializedName("results") val result: List<T>
) : BaseResponse()
