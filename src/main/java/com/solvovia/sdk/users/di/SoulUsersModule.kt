/*
 * Builds the users feature graph for Dagger within SoulApiScope. Four REST repositories are built
 * from secure HTTP API clients and the shared ResponseHandler. Thin facade objects wrap those
 * repositories, and all of them are joined into one SoulUsers entry point. Because every provider
 * is scoped, there is one CurrentUserProvider per component, and the users and announcement
 * repositories share it. One UsersRepository instance likewise backs recommendations, user sets,
 * the patcher and SoulUsers itself.
 */
package com.solvovia.sdk.users.di

import android.content.Context

import com.google.gson.Gson
import com.solvovia.sdk.SoulConfig
import com.solvovia.sdk.auth.domain.AuthStateProvider
import com.solvovia.sdk.common.data.rest.handler.ResponseHandler
import com.solvovia.sdk.common.di.Network
import com.solvovia.sdk.common.di.SoulApiScope
import com.solvovia.sdk.users.SoulAnnouncement
import com.solvovia.sdk.users.SoulFeed
import com.solvovia.sdk.users.SoulGift
import com.solvovia.sdk.users.SoulRecommendations
import com.solvovia.sdk.users.SoulUsers
import com.solvovia.sdk.users.SoulUsersSets
import com.solvovia.sdk.users.data.AnnouncementRestRepository
import com.solvovia.sdk.users.data.FeedRestRepository
import com.solvovia.sdk.users.data.GiftsRestRepository
import com.solvovia.sdk.users.data.UsersRestRepository
import com.solvovia.sdk.users.data.rest.AnnouncementApi
import com.solvovia.sdk.users.data.rest.FeedApi
import com.solvovia.sdk.users.data.rest.GiftsApi
import com.solvovia.sdk.users.data.rest.UsersApi
import com.solvovia.sdk.users.domain.AnnouncementRepository
import com.solvovia.sdk.users.domain.CurrentUserProvider
import com.solvovia.sdk.users.domain.FeedRepository
import com.solvovia.sdk.users.domain.GiftsRepository
import com.solvovia.sdk.users.domain.UserPatcher
import com.solvovia.sdk.users.domain.UsersRepository
import dagger.Module
import dagger.Provides

@Module
internal class SoulUsersModule {

    /**
     * Scoped so that the users and announcement repositories receive the same provider instance;
     * unscoped, each would get a separate object.
     */
    @SoulApiScope
    @Provides
    fun currentUserProvider() = CurrentUserProvider()

    /**
     * Binds the UsersRepository interface to its REST implementation. The secure Network.Http
     * qualifier selects which UsersApi client Dagger injects, and every provider below that takes
     * UsersRepository reuses this one scoped instance.
     */
    @SoulApiScope
    @Provides
    fun usersRepository(
        @Network.Http(secure = true) usersApi: UsersApi,
        config: SoulConfig,
        gson: Gson,
        currentUserProvider: CurrentUserProvider,
        authStateProvider: AuthStateProvider,
        responseHandler: ResponseHandler
    ): UsersRepository =
        UsersRestRepository(
            usersApi,
            config,
            gson,
            currentUserProvider,
            authStateProvider,
            responseHandler
        )

    /**
     * Needs only the API client and ResponseHandler, unlike the users repository, which also takes
     * config, Gson and auth state.
     */
    @SoulApiScope
    @Provides
    fun feedRepository(
        @Network.Http(secure = true) feedApi: FeedApi,
        responseHandler: ResponseHandler
    ): FeedRepository =
        FeedRestRepository(
            feedApi,
            responseHandler
        )

    /**
     * Besides the secure GiftsApi client and response handler, gift operations also receive
     * SoulConfig.
     */
    @SoulApiScope
    @Provides
    fun giftsRepository(
        @Network.Http(secure = true) giftsApi: GiftsApi,
        config: SoulConfig,
        responseHandler: ResponseHandler
    ): GiftsRepository =
        GiftsRestRepository(
            giftsApi,
            config,
            responseHandler
        )

    /**
     * The only repository here that is given an Android Context; it also shares the scoped
     * CurrentUserProvider with UsersRepository.
     */
    @SoulApiScope
    @Provides
    fun announcementRepository(
        context: Context,
        @Network.Http(secure = true) announcementApi: AnnouncementApi,
        responseHandler: ResponseHandler,
        currentUserProvider: CurrentUserProvider
    ): AnnouncementRepository =
        AnnouncementRestRepository(
            context,
            announcementApi,
            responseHandler,
            currentUserProvider
        )

    /**
     * Recommendations, user sets and the patcher all wrap the same scoped UsersRepository, so each
     * of them goes through one instance.
     */
    @SoulApiScope
    @Provides
    fun recommendations(
        usersRepository: UsersRepository
    ) = SoulRecommendations(usersRepository)

    @SoulApiScope
    @Provides
    fun soulFeed(
        feedRepository: FeedRepository
    ) = SoulFeed(feedRepository)

    @SoulApiScope
    @Provides
    fun soulAnnouncement(
        announcementRepository: AnnouncementRepository
    ) = SoulAnnouncement(announcementRepository)

    @SoulApiScope
    @Provides
    fun soulGifts(
        giftsRepository: GiftsRepository
    ) = SoulGift(giftsRepository)

    @SoulApiScope
    @Provides
    fun usersSets(
        usersRepository: UsersRepository
    ) = SoulUsersSets(usersRepository)

    @SoulApiScope
    @Provides
    fun userPatcher(
        usersRepository: UsersRepository
    ) = UserPatcher(usersRepository)

    /**
     * Requesting SoulUsers makes Dagger build the whole graph in this module, since SoulUsers
     * needs every facade above plus the raw UsersRepository.
     */
    @SoulApiScope
    @Provides
    fun soulUsers(
        userPatcher: UserPatcher,
        recommendations: SoulRecommendations,
        feed: SoulFeed,
        gifts: SoulGift,
        announcement: SoulAnnouncement,
        usersSets: SoulUsersSets,
        usersRepository: UsersRepository
    ) = SoulUsers(
        userPatcher,
        recommendations,
        feed,
        gifts,
        announcement,
        usersSets,
        usersRepository
    )
}
