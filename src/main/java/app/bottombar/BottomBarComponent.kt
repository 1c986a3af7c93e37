/*
 * Dagger subcomponent for the bottom bar screen: its builder takes the hosting Fragment as a bound
 * instance plus a BottomBarModule, and the built component injects a BottomBarFragment.
 */
package app.bottombar

import androidx.fragment.app.Fragment
import app.bottombar.di.BottomBarModule
import com.solvovia.hole.screen.bottombar.BottomBarFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [BottomBarModule::class])
interface BottomBarComponent {

    fun inject(fragment: BottomBarFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        fun module(module: BottomBarModule): Builder

        fun build(): BottomBarComponent
    }
}
