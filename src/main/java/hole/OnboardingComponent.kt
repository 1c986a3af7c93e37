/*
 * Declares the onboarding flow's Dagger subcomponent, built from an OnboardingModule instance plus
 * the OnboardingFragment bound as an instance. It injects the fragment and lets other code pull
 * the onboarding callback, Coordinator, preferences, workers and SDK directly.
 */
package hole

import app.storage.UserPreferences
import com.solvovia.common.arch.RxWorkers
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment
import com.solvovia.sdk.SoulSdk
import dagger.BindsInstance
import dagger.Subcomponent
import onboarding.success.router.Coordinator
import ui.callbacks.BooleanCallback

@Subcomponent(
    modules = [
        OnboardingModule::class
    ]
)
interface OnboardingComponent {

    fun onboardingRouter(): BooleanCallback

    fun coordinator(): Coordinator

    @Subcomponent.Builder
    interface Builder {

        /**
         * Must be called before build(): OnboardingModule takes a FragmentManager constructor
         * argument, so Dagger cannot create it on its own.
         */
        fun module(module: OnboardingModule): Builder

        @BindsInstance
        fun fragment(fragment: OnboardingFragment): Builder

        fun build(): OnboardingComponent
    }

    fun userStorage(): UserPreferences

    fun workers(): RxWorkers

    fun sdk(): SoulSdk

    fun inject(fragment: OnboardingFragment)
}
