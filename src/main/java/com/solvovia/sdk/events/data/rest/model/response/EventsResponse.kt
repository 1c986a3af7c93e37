/*
 * Response body of the events request: one page of raw events, plus the metadata read from
 * "_meta".
 */
package com.solvovia.sdk.events.data.rest.model.response

import com.google.gson.annotations.SerializedName
import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.events.data.rest.model.EventRaw

internal class EventsResponse(
    val events: List<EventRaw>,
    @SerializedName("_meta")
    val meta: EventsMeta
) : BaseResponse()
