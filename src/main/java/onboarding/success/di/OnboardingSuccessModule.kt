/*
 * Supplies the onboarding success screen's interactor and presenter. The presenter's Coordinator
 * is not provided here, so the enclosing graph must bind one, as OnboardingModule does with
 * ChatSuccessRouterAdapter.
 */
package onboarding.success.di

import app.storage.UserPreferences
import com.solvovia.common.arch.RxWorkers
import com.solvovia.sdk.SoulSdk
import com.solvovia.onboarding.success.OnboardingSuccessPresenter
import com.solvovia.onboarding.success.domain.OnboardingSuccessInteractor
import dagger.Module
import dagger.Provides
import onboarding.success.router.Coordinator

@Module
class OnboardingSuccessModule {

    /**
     * Combines user preferences, the SDK and the Rx workers. A new interactor is created per
     * request.
     */
    @Provides
    fun provideOnboardingSuccessInteractor(
        storage: UserPreferences,
        sdk: SoulSdk,
        workers: RxWorkers
    ): OnboardingSuccessInteractor = OnboardingSuccessInteractor(storage, sdk, workers)

    @Provides
    fun provideOnboardingSuccessPresenter(interactor: OnboardingSuccessInteractor, router: Coordinator): OnboardingSuccessPresenter =
        OnboardingSuccessPresenter(interactor, router)
}
