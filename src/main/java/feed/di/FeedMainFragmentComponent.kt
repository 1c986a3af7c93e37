/*
 * Dagger subcomponent that injects a FeedMainFragment from FeedPresenterModule bindings; the
 * builder takes that module first, then build() creates the component.
 */
package feed.di

import com.solvovia.hole.screen.feed.FeedMainFragment
import dagger.Subcomponent

@Subcomponent(modules = [FeedPresenterModule::class])
interface FeedMainFragmentComponent {

    fun inject(fragment: FeedMainFragment)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: FeedPresenterModule): Builder

        fun build(): FeedMainFragmentComponent
    }
}
