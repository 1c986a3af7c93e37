/*
 * Dagger subcomponent with subscription bindings for the first-time fragment. Its builder needs
 * the fragment bound through withFragment before build, and the built component then injects that
 * same fragment.
 */
package app.paygate.firsttime

import com.solvovia.hole.screen.paygateFlow.firsttime.FirstTimeFragment
import dagger.BindsInstance
import dagger.Subcomponent
import subscriptions.SubscriptionsModule

@Subcomponent(modules = [SubscriptionsModule::class])
interface FirstTimeFragmentComponent {

    @Subcomponent.Builder
    interface FirstTimeFragmentComponentBuilder {

        @BindsInstance
        fun withFragment(fragment: FirstTimeFragment): FirstTimeFragmentComponentBuilder

        fun build(): FirstTimeFragmentComponent
    }

    fun inject(fragment: FirstTimeFragment)
}
