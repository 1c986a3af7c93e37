package com.solvovia.sdk.events.data.rest

import com.solvovia.sdk.common.data.DecimalTimestamp
import com.solvovia.sdk.events.data.rest.model.response.EventsResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface EventsApi {

    /**
     * The current user's events, filtered by time (decimal seconds) and ordered by time;
     * ascending is 1 or 0. Arguments passed as null are left out of the query.
     */
    @GET("/me/events")
    fun getEvents(
        @Query("v") version: String,
        @Query("since") since: DecimalTimestamp?,
        @Query("until") until: DecimalTimestamp?,
        @Query("limit") limit: Int?,
        @Query("ascending") ascending: Int?
    ): Single<Response<EventsResponse>>
}
