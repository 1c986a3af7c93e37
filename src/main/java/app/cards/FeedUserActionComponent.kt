package app.cards

import com.solvovia.hole.screen.feedUserAction.FeedUserActionFragment

interface FeedUserActionComponent {
    /**
     * Module and fragment must both be set before build.
     */
    interface Builder {
        fun setModule(module: FeedUserActionModule): Builder

        fun setFragment(fragment: FeedUserActionFragment): Builder

        fun build(): FeedUserActionComponent
    }

    fun inject(fragment: FeedUserActionFragment)
}
