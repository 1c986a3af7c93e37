/*
 * Builds an OnboardingLocationInteractor from the given preferences, SDK and workers, creating a
 * new instance on every call.
 */
package onboarding.location.di

import app.storage.UserPreferences
import com.solvovia.common.arch.RxWorkers
import com.solvovia.onboarding.location.domain.OnboardingLocationInteractor
import com.solvovia.sdk.SoulSdk

class OnboardingLocationInteractorFactory {
    fun createInteractor(
        storage: UserPreferences,
        sdk: SoulSdk,
        workers: RxWorkers
    ): OnboardingLocationInteractor {
        return OnboardingLocationInteractor(storage, sdk, workers)
    }
}
