/*
 * Binds a progress-button row whose submit button calls the supplied callback on each tap. The
 * listener is set once in init, and unbind does nothing.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressButtonBinding

class AnnouncementViewHolder(
    binding: ProgressButtonBinding,
    onOpenAnnouncementClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.submitButton.setOnClickListener {
            onOpenAnnouncementClick()
        }
    }

    fun unbind() = Unit
}
