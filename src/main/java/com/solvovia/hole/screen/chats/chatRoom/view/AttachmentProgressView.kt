package com.solvovia.hole.screen.chats.chatRoom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solvovia.common.util.setVisibleOrGone
import databinding.AttachmentProgressBinding
import kotlin.properties.Delegates

class AttachmentProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: (() -> Unit)? = null

    /**
     * Redraws only on a real change, so setting the same value twice does no work.
     */
    var isLoadingFailed: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateIndicators()
        }
    }

    private val binding: AttachmentProgressBinding =
        AttachmentProgressBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Clicks only retry when the previous loading attempt failed
        binding.container.setOnClickListener {
            if (isLoadingFailed) {
                listener?.invoke()
            }
        }
        isClickable = true

        // The observable does not fire for its starting value, so the initial false state is drawn
        // here. binding is declared above this block, so it already exists when this runs.
        updateIndicators()
    }

    private fun updateIndicators() {
        binding.attachmentProgressBar.setVisibleOrGone(!isLoadingFailed)
        binding.sendingFailed.setVisibleOrGone(isLoadingFailed)
    }
}
