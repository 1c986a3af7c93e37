/*
 * Versions for the app-level endpoints.
 */
package com.solvovia.sdk.common.domain

public data class AppApiVersions(
    public val constants: ApiVersion,
    public val features: ApiVersion,
)
