/*
 * Version for the block endpoints.
 */
package com.solvovia.sdk.common.domain

public data class BlocksApiVersions(
    public val koth: ApiVersion,
)
