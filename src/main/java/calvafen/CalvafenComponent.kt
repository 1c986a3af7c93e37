/*
 * Declares the Dagger subcomponent, configured by CalvafenModule, that injects a CalvafenFragment;
 * its builder takes the fragment as a bound instance before build().
 */
package calvafen

import app.di.calvafen.CalvafenModule
import com.solvovia.hole.screen.paygateFlow.calvafen.CalvafenFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [CalvafenModule::class])
interface CalvafenComponent{
    @Subcomponent.Builder
    interface Builder{
        @BindsInstance
        fun setFragment(fragment: CalvafenFragment):Builder
        fun build():CalvafenComponent
    }

    fun inject(fragment: CalvafenFragment)
}
