/*
 * Builds a complete ApiConfig in which every endpoint in all ten areas is set to the one version
 * passed in. Each area record is built from that same value, so no endpoint can differ here. To
 * change a single endpoint, call copy on the result or on the area record.
 */
package com.solvovia.sdk.common.domain

/**
 * For example, createApiConfig(ApiVersion.V_1_0_0).auth.login.version gives "1.0.0".
 */
public fun createApiConfig(version: ApiVersion): ApiConfig {

    val app = AppApiVersions(
        constants = version,
        features = version,
    )

    val auth = AuthApiVersions(
        register = version,
        login = version,
        phoneRequest = version,
        phoneVerify = version,
        phoneExtend = version,
        emailRequest = version,
        emailVerify = version,
        emailExtend = version,
        logout = version,
    )

    val me = MeApiVersions(
        me = version,
        incognito = version,
        subscriptions = version,
        albums = version,
        album = version,
        photo = version,
        audio = version,
    )

    val users = UsersApiVersions(
        recommendationsList = version,
        recommendationsRoulette = version,
        recommendationsFilter = version,
        filteredUsers = version,
        user = version,
        gift = version,
        filter = version,
        reactions = version,
        reports = version,
        writableParams = version,
        writableParam = version,
        albums = version,
        album = version,
        photo = version,
        audio = version,
    )

    val chats = ChatsApiVersions(
        chats = version,
        chat = version,
    )

    val calls = CallsApiVersions(
        credentials = version,
    )

    val events = EventsApiVersions(
        events = version,
    )

    val purchases = PurchasesApiVersions(
        platformBilling = version,
        cardBilling = version,
        allPurchases = version,
        myPurchases = version,
        consume = version,
    )

    val blocks = BlocksApiVersions(
        koth = version,
    )

    val contacts = ContactsApiVersions(
        contacts = version,
        contact = version,
    )

    // The arguments are passed by position, so their order must follow the ApiConfig constructor.
    // That is why contacts goes fifth even though it is built last.
    return ApiConfig(app, auth, me, users, contacts, chats, calls, events, purchases, blocks)
}
