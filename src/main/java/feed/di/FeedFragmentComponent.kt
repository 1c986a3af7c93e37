/*
 * Dagger subcomponent that injects a FeedFragment; its builder must be given a FeedModule before
 * build() creates the component.
 */
package feed.di

import com.solvovia.hole.screen.feed.FeedFragment
import dagger.Subcomponent

@Subcomponent(modules = [FeedModule::class])
interface FeedFragmentComponent {
    fun inject(fragment: FeedFragment)

    @Subcomponent.Builder
    interface Builder {
        fun module(module: FeedModule): Builder
        fun build(): FeedFragmentComponent
    }
}
