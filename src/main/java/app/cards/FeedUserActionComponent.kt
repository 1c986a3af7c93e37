/*
 * Declares the Dagger subcomponent that injects a FeedUserActionFragment, built from a module that
 * carries the report entity and from the fragment itself.
 */
package app.cards

import com.solvovia.hole.screen.feedUserAction.FeedUserActionFragment
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [FeedUserActionModule::class])
interface FeedUserActionComponent {
    @Subcomponent.Builder
    interface Builder {
        /**
         * Must be called before build(), because the module takes a constructor argument and
         * Dagger cannot create it on its own.
         */
        fun setModule(module: FeedUserActionModule): Builder

        @BindsInstance
        fun setFragment(fragment: FeedUserActionFragment): Builder

        fun build(): FeedUserActionComponent
    }

    fun inject(fragment: FeedUserActionFragment)
}
