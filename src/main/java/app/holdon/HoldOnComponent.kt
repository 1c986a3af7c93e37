package app.holdon

import com.solvovia.hole.screen.paygateFlow.holdon.HoldOnFragment
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The hold-on screen's graph, a child of the paygate flow's.
 */
@Subcomponent(modules = [HoldOnModule::class])
interface HoldOnComponent {

    fun inject(fragment: HoldOnFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun fragment(fragment: HoldOnFragment): Builder

        fun build(): HoldOnComponent
    }
}
