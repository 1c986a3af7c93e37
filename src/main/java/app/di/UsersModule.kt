/*
 * Supplies user and like data from the SDK. Remote sources are made per injection. The likes dao,
 * the users dao, the users cache and the listener holder are singletons shared across the graph.
 */
package app.di

import app.storage.UserPreferences
import app.feedusers.DistanceFactory
import com.solvovia.common.data.users.likes.LikesDao
import com.solvovia.common.data.users.likes.LikesRemoteSource
import com.solvovia.common.data.users.users.UsersCache
import com.solvovia.common.data.users.users.UsersDao
import com.solvovia.common.data.users.users.UsersRemoteSource
import com.solvovia.common.domain.users.UserListenersHolder
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class UsersModule {

    @Provides
    fun provideLikesRemoteSource(sdk: SoulSdk): LikesRemoteSource = LikesRemoteSource(sdk)

    @Provides
    @Singleton
    fun provideLikesDao(remoteSource: LikesRemoteSource, userStorage: UserPreferences): LikesDao =
        LikesDao(remoteSource, userStorage)

    @Provides
    fun provideUsersRemoteSource(sdk: SoulSdk): UsersRemoteSource = UsersRemoteSource(sdk)

    /**
     * As a singleton, the users dao below and every other consumer read and write the same cache.
     */
    @Provides
    @Singleton
    fun provideUsersLocalSource(): UsersCache = UsersCache()

    /**
     * Unscoped: each injection gets its own DistanceFactory.
     */
    @Provides
    fun provideUsersCache(): DistanceFactory = DistanceFactory()

    @Provides
    @Singleton
    fun provideUsersDao(localSource: UsersCache, remoteSource: UsersRemoteSource): UsersDao =
        UsersDao(localSource, remoteSource)

    @Provides
    @Singleton
    fun provideUsersInteractor(): UserListenersHolder = UserListenersHolder()
}
