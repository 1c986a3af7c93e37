/*
 * Version for the call credentials endpoint.
 */
package com.solvovia.sdk.common.domain

public data class CallsApiVersions(
    public val credentials: ApiVersion,
)
