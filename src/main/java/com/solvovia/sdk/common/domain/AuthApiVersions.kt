/*
 * Gives one version to each step of the auth flow.
 */
package com.solvovia.sdk.common.domain

/**
 * Phone and email each have their own request, verify and extend versions.
 */
public data class AuthApiVersions(
    public val register: ApiVersion,
    public val login: ApiVersion,
    public val phoneRequest: ApiVersion,
    public val phoneVerify: ApiVersion,
    public val phoneExtend: ApiVersion,
    public val emailRequest: ApiVersion,
    public val emailVerify: ApiVersion,
    public val emailExtend: ApiVersion,
    public val logout: ApiVersion,
)
