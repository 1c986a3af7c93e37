package com.solvovia.hole.screen.feed.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressFrameBinding

/**
 * Shown for LoadingItem rows; recycle() runs when the adapter releases the holder.
 */
internal class FeedBannerViewHolder(private val binding: ProgressFrameBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {

    }

    fun recycle() {

    }
}
