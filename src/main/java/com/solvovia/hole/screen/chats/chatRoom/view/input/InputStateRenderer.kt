/*
 * Applies a ReplyState to the chat input views. render first switches between the editable panel
 * (Toggle, enabled or dimmed) and a read-only title text (Inactive), then updates the reply
 * preview. It then saves the state, so the next call can tell whether a reply has just appeared.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.input

import app.binding.ChatInputBinding
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.screen.chats.chatRoom.presentation.ReplyState

/**
 * Класс, взаимодействующий с UI
 */
internal class InputStateRenderer(private val binding: ChatInputBinding) {

    /**
     * The previously rendered state; renderReply compares against it before render replaces it.
     */
    private var currentState: ReplyState? = null

    /**
     * The one delayed reply update that is still waiting, if any.
     */
    private var pendingReply: Runnable? = null

    private fun showTextPanel(enableActions: Boolean) = with(binding) {
        setInputVisible(true)
        containerLayout.setVisibleOrGone(true)
        setControlsEnabled(enableActions)
    }

    private fun showDraft(state: ReplyState.Inactive) = with(binding) {
        setInputVisible(false)
        titleText.text = state.message
    }

    private fun ChatInputBinding.setControlsEnabled(enabled: Boolean) {
        leftIcon.isEnabled = enabled
        sendButton.isEnabled = enabled
        messageInput.isEnabled = enabled
        // Disabled controls stay visible but are dimmed to 0.3 opacity.
        containerLayout.alpha = when (enabled) {
            true -> 1f
            false -> 0.3f
        }
    }

    private fun ChatInputBinding.setInputVisible(visible: Boolean) {
        // The reply container and the title text are never shown together.
        replyContainer.setVisibleOrGone(visible)
        titleText.setVisibleOrGone(!visible)
    }

    private fun renderReply(state: ReplyState) = with(binding) {
        val replyItem = state.replyItem

        val hasReply = replyItem != null
        // Only the change from no reply to a reply waits 200 ms. Reply to reply, reply to none and
        // none to none all apply at once.
        val delay = when {
            currentState?.replyItem == null && hasReply -> 200L
            else -> 0L
        }
        // Cancelling first stops an older delayed update from overwriting a newer one, such as a
        // reply that is added and then removed within 200 ms.
        pendingReply?.let { root.removeCallbacks(it) }
        if (delay > 0L) {
            pendingReply = Runnable {
                divider.setVisibleOrGone(hasReply)
                inputContainer.setVisibleOrGone(hasReply)
                replyView.bind(replyItem)
            }.also { root.postDelayed(it, delay) }
        } else {
            divider.setVisibleOrGone(hasReply)
            inputContainer.setVisibleOrGone(hasReply)
            replyView.bind(replyItem)
        }
    }

    fun render(state: ReplyState) {
        when (state) {
            is ReplyState.Toggle.Enabled -> showTextPanel(true)
            is ReplyState.Toggle.Disabled -> showTextPanel(false)
            is ReplyState.Inactive -> showDraft(state)
        }

        renderReply(state)

        // Must come after renderReply, which reads the previous state to choose the delay.
        currentState = state
    }
}
