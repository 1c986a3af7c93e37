/*
 * View binding for feed_main. inflate inflates the layout and hands the result to bind, which
 * casts the view to LinearLayout and looks up the header and the view pager by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.solvovia.hole.R
import com.solvovia.hole.screen.feed.view.FeedContentHeaderView

/**
 * View binding of layout feed_main.
 */
class FeedMainBinding private constructor(
    val root: LinearLayout,
    val header: FeedContentHeaderView,
    val viewPager: ViewPager2
) {
    companion object {
        /**
         * Passes the inflated view straight to bind, so the same lookups apply however the layout
         * was inflated.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedMainBinding =
            bind(inflater.inflate(R.layout.feed_main, parent, attachToParent))

        /**
         * The view must be the LinearLayout root of feed_main; any other view type makes the cast
         * throw.
         */
        fun bind(view: View): FeedMainBinding =
            FeedMainBinding(view as LinearLayout, view.findViewById(R.id.header), view.findViewById(R.id.viewPager))
    }
}
