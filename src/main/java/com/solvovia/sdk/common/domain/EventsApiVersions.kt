/*
 * Wraps the single ApiVersion value used for events.
 */
package com.solvovia.sdk.common.domain

public data class EventsApiVersions(
    val events: ApiVersion,
)
