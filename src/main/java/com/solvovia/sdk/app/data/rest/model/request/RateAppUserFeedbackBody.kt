/*
 * Holds the free-text feedback that is sent as a rate-app request body.
 */
package com.solvovia.sdk.app.data.rest.model.request

data class RateAppUserFeedbackBody(val feedback: String)
