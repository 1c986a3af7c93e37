package intro

import com.solvovia.hole.screen.intro.IntroFragment
import dagger.Subcomponent

/**
 * The intro screen's component, a child of the auth flow's.
 */
@Subcomponent(modules = [IntroModule::class])
interface IntroFragmentComponent {

    fun inject(fragment: IntroFragment)

    @Subcomponent.Builder
    interface Builder {
        fun introModule(module: IntroModule): Builder

        fun build(): IntroFragmentComponent
    }
}
