/*
 * Optional query filters for getEvents; every field defaults to null.
 */
package com.solvovia.sdk.events.domain.model

import java.util.Date

class GetEventsParams(
    val since: Date? = null,
    val until: Date? = null,
    val limit: Int? = null,
    val ascending: Boolean? = null
)
