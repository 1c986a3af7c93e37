/*
 * Declares the Dagger subcomponent for the auth flow. Its builder takes the two auth modules and
 * binds a FragmentManager and the fragment. The built graph injects that fragment and hands out
 * builders for the intro and email-auth child subcomponents, which see its bindings.
 */
package app.auth

import androidx.fragment.app.FragmentManager
import com.solvovia.hole.screen.authFlow.AuthFlowFragment
import dagger.BindsInstance
import dagger.Subcomponent
import emailauthdi.EmailAuthComponent
import intro.IntroFragmentComponent

@Subcomponent(
    modules = [
        AuthFlowModule::class,
        AuthFlowNavigationModule::class
    ]
)
interface AuthFlowComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): AuthFlowComponent

        fun setAuthFlowModule(authFlowModule: AuthFlowModule): Builder

        fun setAuthFlowNavigationModule(authFlowNavigationModule: AuthFlowNavigationModule): Builder

        @BindsInstance
        fun setFragmentManager(fm: FragmentManager): Builder

        @BindsInstance
        fun setFragment(fragment: AuthFlowFragment?): Builder
    }

    /**
     * Call this on a built component; it fills the fragment's injectable members from this graph.
     */
    fun inject(fragment: AuthFlowFragment?)

    fun screenSubcomponentBuilder(): IntroFragmentComponent.Builder

    fun flowSubcomponentBuilder(): EmailAuthComponent.Builder
}
