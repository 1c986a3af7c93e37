/*
 * Holds an endpoint's uri and type, both as plain strings.
 */
package com.solvovia.sdk.events.domain.model

data class EndpointData(
    val uri: String,
    val type: String
)
