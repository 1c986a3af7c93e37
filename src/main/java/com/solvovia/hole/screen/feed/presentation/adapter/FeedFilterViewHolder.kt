/*
 * Holds the row shown for an EmptyItem. bind() does nothing, so the inflated layout appears
 * unchanged.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedEmptyBinding

internal class FeedFilterViewHolder(
    binding: FeedEmptyBinding,
    private val onResetFilterClick: () -> Unit,
    private val onChangeCityClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {

    }
}
