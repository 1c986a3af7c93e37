/*
 * Shows the end-of-feed row, whose styled label has clickable parts wired to onResetFilterClick
 * and onChangeCityClick.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

import com.solvovia.hole.R
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.binding.DividerTextBinding
import app.styledtext.StyledTextBuilder

internal class FeedReachEndViewHolder(
    binding: DividerTextBinding,
    private val onResetFilterClick: () -> Unit,
    private val onChangeCityClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.labelText.movementMethod = LinkMovementMethod.getInstance()
        // Built once in init, because bind() is empty. The listeners are passed in the order reset
        // filter, then change city, and LinkMovementMethod lets taps reach them.
        binding.labelText.text = StyledTextBuilder
            .create(binding.root.context)
            .setTextSizeRes(R.dimen.text_big_size)
            .setClickTextSizeRes(R.dimen.text_common_size)
            .setClickScale(0.1f)
            .setClickListeners(
                { onResetFilterClick.invoke() },
                { onChangeCityClick.invoke() }
            )
            .buildStyledText("Thats all, folks!")
    }

    fun bind() {
    }
}
