/*
 * Builds the feed data chain: one feed client over the SDK's feed endpoint, a caching service over
 * that client, and one filter manager over the service.
 */
package app.di

import app.feed.CachedFeedRepository
import app.feed.FeedRemoteSource
import app.feed.FeedRepository2
import app.storage.UserPreferences
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides
import feed.ApiClient
import feed.FeedFilterManager
import feed.FeedService
import javax.inject.Singleton

/**
 * The feed's data layer for the whole app (feed.di.FeedModule is the feed screen's).
 */
@Module
internal class FeedModule {

    @Provides
    @Singleton
    fun provideFeedDao(userStorage: UserPreferences, sdk: SoulSdk): ApiClient =
        FeedRepository2(userStorage, FeedRemoteSource(sdk.users.feed))

    /**
     * Unscoped, so each injection gets a new caching wrapper around the shared client.
     */
    @Provides
    fun provideFeedService(feedDao: ApiClient): FeedService = CachedFeedRepository(feedDao)

    @Provides
    @Singleton
    fun provideFeedRepository(feedService: FeedService): FeedFilterManager = FeedFilterManager(feedService)
}
