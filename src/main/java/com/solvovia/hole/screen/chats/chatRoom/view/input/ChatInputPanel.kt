/*
 * A compound view that inflates the chat input layout and forwards the user's actions to a
 * ChatInputListener. TextUIState attaches the attachment, send and text-change handlers when the
 * view is built, and bind later adds the handlers for the input container and right icon. bind
 * must run before any of those handlers fire or renderState is called, because both lateinit
 * fields are read there. renderState passes each new ReplyState to InputStateRenderer and
 * remembers it.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ChatInputBinding
import com.solvovia.common.view.KeyboardContainer
import com.solvovia.hole.screen.chats.chatRoom.presentation.ReplyState

class ChatInputPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface ChatInputListener {
        fun onInputChanged(input: String)
        fun onOptionsClicked()
        fun onActionClicked()
        fun onSendClick()
        fun onAttachmentClick()
    }

    private val binding = ChatInputBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var listener: ChatInputListener
    /**
     * The lambdas read listener only when they run, so TextUIState can be built before bind
     * supplies it.
     */
    private val textUIState = TextUIState(
        binding = binding,
        onAttachmentClick = {
            listener.onAttachmentClick()
        },
        onSendClick = {
            listener.onSendClick()
        },
        onInputChanged = { input ->
            listener.onInputChanged(input)
        },
    )
    private val stateRenderer = InputStateRenderer(binding)

    private lateinit var keyboardContainer: KeyboardContainer
    private var state: ReplyState? = null

    fun bind(keyboardContainer: KeyboardContainer, listener: ChatInputListener) {
        this.keyboardContainer = keyboardContainer
        this.listener = listener

        setupListeners()
    }

    private fun setupListeners() {
        keyboardContainer.addListener(object : KeyboardContainer.KeyboardListener {
            override fun onKeyboardShown(height: Int) {
                // Do nothing
            }

            override fun onKeyboardHidden() {
                // Do nothing
            }
        })

        binding.inputContainer.setOnClickListener {
            listener.onActionClicked()
        }

        binding.rightIcon.setOnClickListener {
            listener.onOptionsClicked()
        }
    }

    fun renderState(state: ReplyState) {
        // States are compared with ==, so an equal state is never rendered twice.
        if (this.state == state) {
            return
        }
        if (state is ReplyState.Toggle) {
            // For a Toggle state with the keyboard open, focus moves to messageInput so typing
            // goes on in the field.
            if (keyboardContainer.isKeyboardShown()) {
                binding.messageInput.requestFocus()
            }
        }

        stateRenderer.render(state)
        this.state = state
    }

    fun setInput(input: String) {
        // Setting text on messageInput fires its registered text watchers, including the one
        // TextUIState added.
        textUIState.setText(input)
    }
}
