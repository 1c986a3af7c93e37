package feed.di

import com.solvovia.hole.screen.feed.FeedFragment

/**
 * Injects FeedFragment; its FeedModule decides between likes and general feed.
 */
interface FeedFragmentComponent {
    fun inject(fragment: FeedFragment)

    interface Builder {
        fun module(module: FeedModule): Builder
        fun build(): FeedFragmentComponent
    }
}
