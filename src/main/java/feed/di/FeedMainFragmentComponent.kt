package feed.di

import com.solvovia.hole.screen.feed.FeedMainFragment

/**
 * Injects FeedMainFragment; FeedPresenterModule supplies its view model factory dependencies.
 */
interface FeedMainFragmentComponent {

    fun inject(fragment: FeedMainFragment)

    interface Builder {
        fun module(module: FeedPresenterModule): Builder

        fun build(): FeedMainFragmentComponent
    }
}
