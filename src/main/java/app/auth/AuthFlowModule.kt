/*
 * Supplies the auth flow's domain objects to Dagger: an auth hook exposed only as a
 * CompletableProvider, an interactor over the current-user service, and a presenter that combines
 * that interactor with the app router. None of these bindings is scoped, so each injection site
 * gets a fresh instance.
 */
package app.auth

import app.storage.UserPreferences
import app.util.CompletableProvider
import com.solvovia.common.consent.ConsentStorage
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.hole.screen.authFlow.AuthFlowPresenter
import com.solvovia.hole.screen.authFlow.domain.AuthFlowInteractor
import com.solvovia.hole.screen.authFlow.domain.HoleAuthHook
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.domain.DeviceIdProvider
import dagger.Module
import dagger.Provides
import navigation.AppRouter
import javax.inject.Named

@Module
class AuthFlowModule {

    /**
     * Callers depend on the CompletableProvider type, so HoleAuthHook is bound only under that
     * interface. The two consent storages are told apart by the local and remote qualifiers.
     */
    @Provides
    fun provideHoleAuthHook(
        sdk: SoulSdk,
        currentUserService: CurrentUserService,
        userStorage: UserPreferences,
        deviceIdProvider: DeviceIdProvider,
        @Named("local") localConsentStorage: ConsentStorage,
        @Named("remote") serverConsentStorage: ConsentStorage
    ): CompletableProvider = HoleAuthHook(
        sdk,
        currentUserService,
        userStorage,
        deviceIdProvider,
        localConsentStorage,
        serverConsentStorage
    )

    @Provides
    fun provideAuthFlowInteractor(
        currentUserService: CurrentUserService
    ): AuthFlowInteractor = AuthFlowInteractor(
        currentUserService
    )

    @Provides
    fun provideAuthFlowPresenter(
        interactor: AuthFlowInteractor,
        router: AppRouter
    ): AuthFlowPresenter = AuthFlowPresenter(
        interactor,
        router
    )
}
