package com.solvovia.sdk.events.data.rest.model.response

/**
 * total is the number of events that match the request, of which one page was returned.
 */
class EventsMeta(val total: Int)
