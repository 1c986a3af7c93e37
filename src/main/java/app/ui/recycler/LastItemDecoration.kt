/*
 * Item decoration that gives only the last adapter item the offsets held in lastItemRect. All
 * other items get the default offsets. ChatScrollController attaches one instance to its chat
 * list.
 */
package app.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies [lastItemRect] as the offsets of the last item of the [RecyclerView].
 */
class LastItemDecoration() : RecyclerView.ItemDecoration() {
    /**
     * Copied into outRect for the last item. A new decoration starts with all zeros.
     */
    private var lastItemRect: Rect = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Requires an adapter to be set. With an empty adapter, the target index is -1, which
        // equals the no-position value returned for detached views.
        if (position == parent.adapter!!.itemCount - 1) {
            outRect.set(lastItemRect)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
