/*
 * Wires the current user's data layer. Remote sources wrap the SoulSdk, daos sit on top of them,
 * and the stored user preferences feed the mapper, the session store and the consent sender. The
 * announcement dao, the user dao and the session store are singletons. The other providers build a
 * new object on each injection.
 */
package app.di

import app.storage.UserPreferences
import com.solvovia.common.consent.ConsentRestRepository
import com.solvovia.common.consent.ConsentSender
import com.solvovia.common.consent.ConsentStorage
import com.solvovia.common.data.currentUser.AnnouncementDao
import com.solvovia.common.data.currentUser.AnnouncementRemoteSource
import com.solvovia.common.data.currentUser.CurrentUserDao
import com.solvovia.common.data.currentUser.CurrentUserRemoteSource
import com.solvovia.common.data.currentUser.CurrentUserSessionStore
import com.solvovia.sdk.SoulSdk
import dagger.Module
import dagger.Provides
import users.mapping.UserModelMapper
import javax.inject.Named
import javax.inject.Singleton

@Module
internal class CurrentUserModule {

    @Provides
    fun provideAnnouncementRemoteSource(sdk: SoulSdk): AnnouncementRemoteSource = AnnouncementRemoteSource(sdk)

    /**
     * As a singleton, this dao is shared by every consumer, while the remote source it wraps is
     * created for it once.
     */
    @Provides
    @Singleton
    fun provideAnnouncementDao(remoteSource: AnnouncementRemoteSource): AnnouncementDao = AnnouncementDao(remoteSource)

    @Provides
    fun provideCurrentUserMapper(userStorage: UserPreferences): UserModelMapper = UserModelMapper(userStorage)

    @Provides
    fun provideCurrentUserRemoteSource(sdk: SoulSdk): CurrentUserRemoteSource = CurrentUserRemoteSource(sdk)

    /**
     * The dao's constructor takes the mapper first and the remote source second, the reverse of
     * this method's parameter order.
     */
    @Provides
    @Singleton
    fun provideCurrentUserDao(remoteSource: CurrentUserRemoteSource, mapper: UserModelMapper): CurrentUserDao =
        CurrentUserDao(mapper, remoteSource)

    /**
     * One session store per component, so every reader sees the same stored user state.
     */
    @Provides
    @Singleton
    fun provideCurrentUserLocalSource(userStorage: UserPreferences): CurrentUserSessionStore =
        CurrentUserSessionStore(userStorage)

    @Provides
    fun provideConsentRepository(
        sdk: SoulSdk,
        userStorage: UserPreferences,
        @Named("local") consentStorage: ConsentStorage
    ): ConsentSender = ConsentRestRepository(sdk, userStorage, consentStorage)
}
