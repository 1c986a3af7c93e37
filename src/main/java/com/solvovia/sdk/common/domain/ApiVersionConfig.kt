package com.solvovia.sdk.common.domain

/**
 * Every endpoint in every group gets the same version. To pin a single endpoint, copy() its group
 * afterwards.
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
        getPublicProfile = version,
        getPrivateProfile = version,
        updateProfile = version,
        updateAvatar = version,
        getFilters = version,
        updateFilters = version,
        delete = version,
    )

    val users = UsersApiVersions(
        getUserPublic = version,
        getUserPrivate = version,
        visit = version,
        getAllPhotos = version,
        getGifts = version,
        sendGift = version,
        reportAsSpam = version,
        like = version,
        unLike = version,
        addFavorite = version,
        addBlacklist = version,
        removeFavorite = version,
        removeBlacklist = version,
        getMustContacts = version,
        searchGifts = version,
    )

    val chats = ChatsApiVersions(
        write = version,
        delete = version,
    )

    val calls = CallsApiVersions(
        credentials = version,
    )

    val events = EventsApiVersions(
        get = version,
    )

    val purchases = PurchasesApiVersions(
        getFeaturesCatalogue = version,
        initFeatureTransaction = version,
        activateFeatureTransaction = version,
        getFeatureStatus = version,
        activateFreeFeature = version,
    )

    val blocks = BlocksApiVersions(
        koth = version,
    )

    val contacts = ContactsApiVersions(
        getFavorites = version,
        getBlacklist = version,
    )

    // Arguments are positional and follow the ApiConfig constructor order, so contacts goes before
    // chats even though it is built last.
    return ApiConfig(app, auth, me, users, contacts, chats, calls, events, purchases, blocks)
}
