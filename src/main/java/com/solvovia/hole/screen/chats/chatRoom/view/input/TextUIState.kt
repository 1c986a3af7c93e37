/*
 * Connects the message field, attachment icon and send button to callbacks, and shows the send
 * button only while the field has text. The listeners are attached in init, so building the object
 * is enough. Every text change reports the new text through onInputChanged. onTextChanged then
 * acts only when the text crosses between empty and non-empty, fading the send button in or out
 * over 100 ms.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.input

import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.binding.ChatInputBinding
import com.solvovia.common.util.TextChangeWatcher
import com.solvovia.common.util.setVisibleOrGone

internal class TextUIState(
    private val binding: ChatInputBinding,
    private val onAttachmentClick: () -> Unit,
    private val onSendClick: () -> Unit,
    private val onInputChanged: (String) -> Unit,
) {
    init {
        binding.setListeners()
    }

    /**
     * A sequential set holding a Fade that targets only sendButton, so other views in
     * containerLayout change without animating.
     */
    private fun createTransition(isInputEmpty: Boolean): Transition =
        TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL

            val toHideTransition = Fade().apply {
                addTarget(binding.sendButton)
            }

            when (isInputEmpty) {
                true -> {
                    addTransition(toHideTransition)
                }
                false -> {
                    addTransition(toHideTransition)
                }
            }

            duration = 100L
        }

    private fun updateSendButton(isInputEmpty: Boolean) {
        val transition = createTransition(isInputEmpty = isInputEmpty)
        // Must be called before the visibility change, so that the transition records the button's
        // starting state.
        TransitionManager.beginDelayedTransition(binding.containerLayout, transition)
        with(binding.sendButton) {
            setVisibleOrGone(!isInputEmpty)
            isEnabled = !isInputEmpty
            alpha = 1f
        }
    }

    private fun ChatInputBinding.setListeners() {
        leftIcon.setOnClickListener { onAttachmentClick() }

        with(sendButton) {
            setOnClickListener { onSendClick() }
        }

        messageInput.addTextChangedListener(
            TextChangeWatcher(
                {},
                onTextPairChangedCallback = { old, new ->
                    onInputChanged(new)
                    onTextChanged(old, new)
                }
            )
        )
    }

    private fun onTextChanged(oldText: String, newText: String) {
        // "" to "a" and "ab" to "" count as changes; "a" to "ab" does not and leaves the button
        // alone.
        val hasChanged = oldText.isEmpty().xor(newText.isEmpty())
        if (!hasChanged) return

        val isInputEmpty = newText.isEmpty()
        updateSendButton(isInputEmpty)
    }

    fun setText(input: String) {
        binding.messageInput.setText(input)
    }
}
