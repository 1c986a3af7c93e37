/*
 * Renders a chat room toolbar from a ToolbarState and reports user actions to a ToolbarListener.
 * Each setState call may first swap the inflated layout for a scene from ToolbarSceneFactory.
 * Entering a scene rebuilds the ViewProvider and rebinds click, text and menu listeners, and only
 * then are the new views filled from the state. The nickname edit mode lives in two fields:
 * setEditing records a requested mode, and setState replays the current state so the requested
 * mode picks the scene and then becomes the settled mode.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.util.TextChangeWatcher
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import com.solvovia.hole.common.DateFormatter
import com.solvovia.hole.common.HoleDateFormatter
import com.solvovia.hole.common.util.loadAvatar
import com.solvovia.hole.screen.chats.chatRoom.presentation.ToolbarState
import androidx.appcompat.view.SupportMenuInflater
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import java.util.concurrent.TimeUnit

class ChatToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BackPressHandler {

    companion object {
        /**
         * Five minutes, which is 300000 ms; setTimer turns the countdown urgent at or below this.
         */
        private val timerThresholdMillis = TimeUnit.MINUTES.toMillis(5L)
    }

    var toolbarListener: ToolbarListener? = null

    private val normalColor = ContextCompat.getColor(context, R.color.bright_sky_blue)
    private val inactiveColor = ContextCompat.getColor(context, R.color.light_lavender)
    private val urgentColor = ContextCompat.getColor(context, R.color.poppy)

    /**
     * Scenes are built lazily against this view.
     */
    private val sceneFactory by lazy { ToolbarSceneFactory(this) }
    private val dateFormatter = HoleDateFormatter(context)

    /**
     * The last state applied, or null before the first setState; a null here makes the next scene
     * enter without animation.
     */
    private var toolbarState: ToolbarState? = null
    /**
     * The edit mode that has already been applied, and the fallback whenever no request is
     * pending.
     */
    private var editingFallback = false
    /**
     * An edit mode asked for by setEditing but not yet applied; null means no request. It must
     * stay set until the scene's enter action has read it.
     */
    private var pendingEditing: Boolean? = null
    /**
     * Replaced with fresh view lookups every time a scene enters, so references to views from an
     * older scene are never kept.
     */
    private lateinit var viewProvider: ViewProvider

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_chat_toolbar, this, true)
    }

    /**
     * Back is consumed only while the nickname is being edited, and then it leaves edit mode.
     */
    override fun onBackPressed(): Boolean {
        if (editingFallback) {
            setEditing(false)
            return true
        }
        return false
    }

    fun setState(state: ToolbarState?) {
        val stateChanged = transitionToScene(state)
        // The rebinding below is skipped only when neither the state nor the scene changed.
        if (toolbarState == state && !stateChanged) {
            return
        }

        when (state) {
            is ToolbarState.Title -> {
                // Leaving for the title layout always ends editing, and the listener hears about
                // it only if editing was on.
                val wasEditing = editingFallback
                editingFallback = false
                pendingEditing = null
                showTitleState(state)
                if (wasEditing) {
                    toolbarListener?.onEditingChanged(false)
                }
            }
            is ToolbarState.Editing -> {
                showEditingState(state)
                // The pending request becomes the settled mode and is then cleared;
                // showEditingState above still reads the pending value.
                editingFallback = pendingEditing ?: editingFallback
                pendingEditing = null
            }
            is ToolbarState.Idle -> {
                showIdleState(state)
            }
            null -> Unit
        }

        // Runs for every state, including null, against the views of whichever scene is current.
        updateCallButtons(state?.callAction, state?.callButtonState)

        toolbarState = state
    }

    /**
     * Sets time left till chat expiration
     */
    fun setTimer(millis: Long) {
        // No scene has entered yet, so no timer view exists.
        if (!::viewProvider.isInitialized) return
        // Inactive or missing states always get the inactive color; otherwise 240000 ms gives
        // urgent and 360000 ms gives normal.
        val color = if (toolbarState?.isActive != true) {
            inactiveColor
        } else {
            if (millis <= timerThresholdMillis) urgentColor else normalColor
        }
        // Color and text are set only when they differ from what is shown.
        viewProvider.chatTimer?.also { timerView ->
            if (timerView.currentTextColor != color) {
                timerView.setTextColor(color)
            }
            val text = dateFormatter.formatDuration(millis, DateFormatter.FormatMode.REGULAR)
            if (timerView.text != text) {
                timerView.text = text
            }
        }
    }

    /**
     * Returns true when a scene was entered, and setState then re-fills the new views. A scene
     * change is needed when the state differs or a pending edit request exists. A pending request
     * equal to the settled mode never causes one.
     */
    private fun transitionToScene(state: ToolbarState?): Boolean {
        val edit = pendingEditing
        if ((toolbarState == state && edit == null) || edit == editingFallback) {
            // no need to reset the state again
            return false
        }

        // Editing gets the compact or full variant according to the requested mode; Title and null
        // both use the regular scene.
        val scene = when {
            state is ToolbarState.Editing -> sceneFactory.scene(compact = edit ?: editingFallback)
            state is ToolbarState.Idle -> sceneFactory.systemScene()
            else -> sceneFactory.regularScene()
        }

        // The enter action runs when the scene's views are in place, so view lookups and listeners
        // always match the new layout.
        scene.setEnterAction {
            viewProvider = ViewProvider(this)
            bindListeners()
        }

        // The first scene is shown directly with no animation.
        if (toolbarState == null) {
            scene.enter()
        } else {
            // The close button slides in from the start edge while every other view fades. Bounds
            // animate for all views except the subtitle and typing indicator, which change size
            // abruptly.
            val transition = TransitionSet()
            transition.ordering = TransitionSet.ORDERING_TOGETHER
            val closeTransition: Transition = Slide(Gravity.START)
            closeTransition.addTarget(R.id.close)
            val closeExcludedTransition: Transition = Fade()
            closeExcludedTransition.excludeTarget(R.id.close, true)
            val contentTransition: Transition = ChangeBounds()
            contentTransition.excludeTarget(R.id.chatSubtitle, true)
            contentTransition.excludeTarget(R.id.typingProgress, true)
            transition.addTransition(closeTransition)
            transition.addTransition(closeExcludedTransition)
            transition.addTransition(contentTransition)
            TransitionManager.go(scene, transition)
        }

        return true
    }

    // Updates the overflow menu and the video call button
    private fun updateCallButtons(
        callAction: ToolbarState.CallAction?,
        callButtonState: ToolbarState.CallButtonState?
    ) {
        // The menu is hidden for a null or Disabled action, and shown but dimmed with its overflow
        // button disabled for any other action except Enabled.
        viewProvider.menu?.also { menuView ->
            menuView.setVisibleOrGone(callAction != null && callAction !is ToolbarState.CallAction.Disabled)
            val isCallOptionsEnabled = callAction is ToolbarState.CallAction.Enabled
            menuView.getChildAt(0)?.also { overflowButton ->
                overflowButton.isEnabled = isCallOptionsEnabled
                overflowButton.setBackgroundResource(R.drawable.action_menu_item_background)
            }
            menuView.alpha = if (isCallOptionsEnabled) 1.0f else 0.3f
        }

        // Calling the contact is offered only for an Enabled action that reports a call as
        // available.
        viewProvider.menu?.menu?.findItem(R.id.callContact)?.also { callContactItem ->
            callContactItem.setVisible((callAction as? ToolbarState.CallAction.Enabled)?.isCallAvailable ?: false)
        }

        // A null button state leaves the button visible but disabled, because only INVISIBLE hides
        // it and only ENABLED enables it.
        viewProvider.videoCall?.also { videoCallButton ->
            videoCallButton.setVisibleOrGone(callButtonState != ToolbarState.CallButtonState.INVISIBLE)
            val enabled = callButtonState == ToolbarState.CallButtonState.ENABLED
            videoCallButton.isEnabled = enabled
            videoCallButton.alpha = if (enabled) 1.0f else 0.3f
        }
    }

    private fun showIdleState(state: ToolbarState.Idle) {

    }

    /**
     * While connecting, the connecting indicator replaces the timer, subtitle and typing
     * indicator; a blank subtitle is always hidden.
     */
    private fun showTitleState(state: ToolbarState.Title) {
        viewProvider.userPhoto?.also {
            it.loadAvatar(state.avatar)
        }
        viewProvider.chatTimer?.setVisibleOrGone(state.isTimerVisible && !state.isConnecting)
        viewProvider.connectingState?.setVisibleOrGone(state.isConnecting)
        viewProvider.subtitle?.also {
            it.text = state.subtitle
            it.setVisibleOrGone(state.subtitle.isNotBlank() && !state.isConnecting)
        }
        viewProvider.typingProgress?.setVisibleOrGone(state.isTyping && !state.isConnecting)

        updateSendState(viewProvider.userPhoto, state.isAvatarEnabled, state.isActive)
    }

    private fun showEditingState(state: ToolbarState.Editing) {
        viewProvider.userPhoto?.also {
            it.loadAvatar(state.avatar)
        }

        val nickname = state.nickname
        // While editing, the name field is focused with the nickname and the cursor at its end,
        // and the subtitle and other labels are not touched.
        val isEditing = pendingEditing ?: editingFallback
        if (isEditing) {
            (viewProvider.contactName as? EditText)?.also {
                it.requestFocus()
                it.setText(nickname)
                it.setSelection(nickname.length)
            }
        } else {
            val textColor = colorForEditing(state.isActive)
            viewProvider.contactName?.also {
                it.setTextColor(textColor)
                it.text = nickname
                // The nickname icon is drawn at the right of the name.
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, state.nicknameIconRes, 0)
                it.setVisibleOrGone(!state.isConnecting)
            }
            viewProvider.connectingState?.setVisibleOrGone(state.isConnecting)
            viewProvider.subtitle?.also {
                it.text = state.subtitle
                it.setVisibleOrGone(state.subtitle.isNotBlank() && !state.isConnecting)
            }
            viewProvider.typingProgress?.setVisibleOrGone(state.isTyping && !state.isConnecting)
        }

        updateSendState(viewProvider.userPhoto, state.isAvatarEnabled, state.isActive)
    }

    private fun colorForEditing(isActive: Boolean) = if (isActive) normalColor else inactiveColor

    /**
     * Dims the avatar when the chat is inactive and disables the name, so tapping it cannot start
     * editing.
     */
    private fun updateSendState(photoView: ImageView?, sendEnabled: Boolean, isActive: Boolean) {
        photoView?.also {
            it.isEnabled = sendEnabled
            it.alpha = if (isActive) 1.0f else 0.3f
        }
        viewProvider.contactName?.isEnabled = isActive
    }

    //region Listeners
    private fun bindListeners() {
        // Read during the scene enter action, before setState clears pendingEditing.
        val isEditing = pendingEditing ?: editingFallback

        val clickListener = View.OnClickListener { v ->
            handleClick(v)
        }

        viewProvider.apply {
            // In edit mode, every text change recomputes whether Save is allowed, starting with
            // the text already present. Outside edit mode, the avatar and the name respond to
            // taps.
            if (isEditing) {
                (contactName as? EditText)?.addTextChangedListener(TextChangeWatcher({
                    updateSaveEnabled()
                }))
                updateSaveEnabled()
            } else {
                userPhoto?.setOnClickListener(clickListener)
                contactName?.setOnClickListener(clickListener)
            }
            videoCall?.setOnClickListener(clickListener)
            saveNickname?.setOnClickListener(clickListener)
            close?.setOnClickListener(clickListener)
        }
        setupMenu()
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.close -> toolbarListener?.onBackClicked()
            R.id.contactName -> setEditing(true)
            R.id.videoCall -> toolbarListener?.onVideoCallClick()
            R.id.saveNickname -> saveNickname()
            R.id.userPhoto -> toolbarListener?.onPartnerClicked()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupMenu() {
        // The menu is inflated into each newly entered scene's menu view.
        val menuView = viewProvider.menu ?: return
        menuView.popupTheme = R.style.Popup
        menuView.overflowIcon = ContextCompat.getDrawable(context, R.drawable.ic_overflow_dots)
        SupportMenuInflater(context).inflate(R.menu.menu_chat_toolbar, menuView.menu)
        menuView.setOnMenuItemClickListener { item ->
            onMenuItemClick(item)
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.callContact -> toolbarListener?.onCallClick()
            R.id.reportUser -> toolbarListener?.onReportClicked()
            R.id.blockUser -> toolbarListener?.onBlockClicked()
            R.id.leaveChat -> toolbarListener?.onLeaveClicked()
        }
        // Every menu click is reported as handled, even for ids not listed above.
        return true
    }

    /**
     * With the original nickname "fox", the text "fox" or "   " keeps Save disabled and "foxy"
     * enables it.
     */
    private fun updateSaveEnabled() {
        val currentName = viewProvider.contactName?.text?.toString() ?: ""
        val originalName = (toolbarState as? ToolbarState.Editing)?.nickname ?: ""
        viewProvider.saveNickname?.isEnabled = currentName.isNotBlank() && currentName != originalName
    }

    /**
     * Replays the current state so the request can choose a scene, and then tells the listener the
     * requested mode.
     */
    private fun setEditing(editing: Boolean) {
        pendingEditing = editing
        setState(toolbarState)
        toolbarListener?.onEditingChanged(editing)
    }

    private fun saveNickname() {
        // Save stays disabled until the listener answers, so the same name cannot be sent twice in
        // a row.
        viewProvider.saveNickname?.isEnabled = false
        val nickname = viewProvider.contactName?.text?.toString()?.trim() ?: ""
        // On success, the stored Editing state takes the trimmed name as its title before edit
        // mode is left, and the exit replays that updated state. On failure, Save is re-evaluated
        // against the field's text.
        toolbarListener?.onNicknameChanged(nickname,
            {
                (toolbarState as? ToolbarState.Editing)?.also { editingState ->
                    toolbarState = editingState.copy(title = nickname)
                }
                setEditing(false)
            },
            { updateSaveEnabled() }
        )
    }
    //endregion
}
