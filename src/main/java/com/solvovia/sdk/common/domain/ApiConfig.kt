/*
 * Groups one version record per API area and is built by createApiConfig.
 */
package com.solvovia.sdk.common.domain

/**
 * There are ten areas, and each holds one ApiVersion per endpoint.
 */
public data class ApiConfig(
    public val app: AppApiVersions,
    public val auth: AuthApiVersions,
    public val me: MeApiVersions,
    public val users: UsersApiVersions,
    public val contacts: ContactsApiVersions,
    public val chats: ChatsApiVersions,
    public val calls: CallsApiVersions,
    public val events: EventsApiVersions,
    public val purchases: PurchasesApiVersions,
    public val blocks: BlocksApiVersions,
)
