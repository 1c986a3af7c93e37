/*
 * View binding for fragment_feed. inflate inflates the layout and passes it to bind, which casts
 * the view to FrameLayout and looks up the refresh layout, the recycler view and the new-users
 * counter by their ids.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvovia.hole.R

/**
 * View binding of layout fragment_feed.
 */
class FragmentFeedBinding private constructor(
    val root: FrameLayout,
    val refreshLayout: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val newUsersCounter: TextView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFeedBinding =
            bind(inflater.inflate(R.layout.fragment_feed, parent, attachToParent))

        /**
         * Can also wrap a view inflated elsewhere, as long as it is the FrameLayout root of
         * fragment_feed; any other view type makes the cast throw ClassCastException.
         */
        fun bind(view: View): FragmentFeedBinding = FragmentFeedBinding(
            view as FrameLayout,
            view.findViewById(R.id.refreshLayout),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.newUsersCounter)
        )
    }
}
