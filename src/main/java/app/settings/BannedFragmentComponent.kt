/*
 * Child graph for the banned screen: it is built with the fragment bound as an instance and
 * injects that fragment using the navigation bindings.
 */
package app.settings

import app.di.presentation.NavigationModule
import com.solvovia.hole.screen.banned.BannedFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [NavigationModule::class])
interface BannedFragmentComponent {

    fun inject(fragment: BannedFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun setFragment(fragment: BannedFragment): Builder

        fun build(): BannedFragmentComponent
    }
}
