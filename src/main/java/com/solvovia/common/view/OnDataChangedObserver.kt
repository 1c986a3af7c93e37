/*
 * Adapter observer that turns every structural or content change into one call to a no-argument
 * callback, dropping positions and counts.
 */
package com.solvovia.common.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Register it with an adapter's registerAdapterDataObserver. The callback then runs once per
 * notification, however many items changed.
 */
class OnDataChangedObserver(
    private val onDataChanged: () -> Unit
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        onDataChanged.invoke()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onDataChanged.invoke()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onDataChanged.invoke()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onDataChanged.invoke()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onDataChanged.invoke()
    }
}
