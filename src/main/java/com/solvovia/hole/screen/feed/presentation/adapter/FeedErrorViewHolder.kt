/*
 * Shows the feed's loading-error row, whose styled message contains a clickable part that calls
 * onRetryLoadingClick.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

import com.solvovia.hole.R
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.solvovia.common.util.getString
import app.binding.TitleBinding
import app.styledtext.StyledTextBuilder

internal class FeedErrorViewHolder(
    binding: TitleBinding,
    private val onRetryLoadingClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The text is built once, when the holder is created, because bind() does nothing.
     * LinkMovementMethod lets taps on the clickable text reach its listener.
     */
    init {
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.text = StyledTextBuilder
            .create(binding.root.context)
            .setTextSizeRes(R.dimen.text_big_size)
            .setClickTextSizeRes(R.dimen.text_common_size)
            .setClickScale(0.1f)
            .setClickListeners({ onRetryLoadingClick.invoke() })
            .buildStyledText(getString(R.string.hole_screen_error_message))
    }

    fun bind() {

    }
}
