/*
 * Shows one chat conversation. It turns taps, swipes, dialog choices and activity results into
 * ChatRoomAction values sent to the view model, and draws what the view model publishes. Three
 * LiveData streams drive the screen: modelData goes to renderModel, eventData goes to handleEffect
 * for one-off work such as dialogs, scrolling and the block view, and messagesData goes to the
 * paged adapter. Injection runs in onCreate through a lazily built component, so viewModelFactory
 * is set before viewModels first reads it in onViewCreated. Callbacks that may run with no view
 * read _binding instead of binding.
 */
package com.solvovia.hole.screen.chats.chatRoom

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.model.ChatKey
import com.solvovia.common.arch.BackPressHandler
import com.solvovia.common.arch.redux.ReduxResult
import com.solvovia.common.location.Coordinates
import com.solvovia.common.util.PhotoSource
import com.solvovia.common.util.fadeIn
import com.solvovia.common.util.fadeOut
import com.solvovia.common.util.getCenterPosition
import com.solvovia.common.util.getDimensionPixelSizeRes
import com.solvovia.common.util.getScreenY
import com.solvovia.common.util.hideKeyboard
import com.solvovia.common.util.isFragmentStarted
import com.solvovia.common.util.isVisible
import com.solvovia.common.util.requireArgument
import com.solvovia.common.util.setAdjustPan
import com.solvovia.common.util.setAdjustResize
import com.solvovia.common.util.setInvisible
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.common.util.showKeyboard
import com.solvovia.common.util.slideInFromBottom
import com.solvovia.common.util.slideOutToBottom
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import com.solvovia.hole.common.util.formatDuration
import com.solvovia.hole.common.util.PermissionHelper
import javax.inject.Named
import logging.Logger2
import com.solvovia.hole.common.util.StyledTextFormatter
import com.solvovia.hole.screen.camera.PhotoFragment
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomAction
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomEffect
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomPresentationModel
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomViewModel
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomViewModelFactory
import com.solvovia.hole.screen.chats.chatRoom.presentation.ItemKeyProvider
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomVisibility
import com.solvovia.hole.screen.chats.chatRoom.presentation.ToolbarState
import com.solvovia.hole.screen.chats.chatRoom.view.input.ChatInputPanel
import com.solvovia.hole.screen.chats.chatRoom.view.toolbar.ToolbarListener
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment
import app.binding.ChatRoomBinding
import app.chatroom.di.ChatRoomComponent
import app.chatroom.di.ChatRoomComponentProvider
import app.chat.adapter.MessageListAdapter
import users.model.User2
import android.net.Uri
import app.ui.recycler.ChatScrollController
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

/**
 * Acts as the back-press handler and as the host of the attachment menu, whose callbacks below
 * open the photo picker, request location or clear the dialog reference.
 */
class ChatRoomFragment : BaseFragment(), BackPressHandler, AttachmentMenuDialog.AttachmentMenuHost {

    /**
     * Closes the topmost overlay first: partner details, then the fullscreen image. Only when
     * neither is showing does the press go to the view model. It returns true in every case, so
     * the press never falls through to the caller.
     */
    override fun onBackPressed(): Boolean {
        when {
            binding.partnerDetails.isVisible() -> setPartnerDetailsVisible(false)
            binding.imageDetails.isVisible() -> binding.imageDetails.hide()
            else -> viewModel.dispatch(ChatRoomAction.BackPressed)
        }
        return true
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    @field:Named("chatRoom")
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var viewModelFactory: ChatRoomViewModelFactory

    private var _binding: ChatRoomBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView; code that can run without a view
     * must read _binding and handle null.
     */
    private val binding: ChatRoomBinding
        get() = _binding!!

    /**
     * Built on first access, which onCreate triggers through inject. The parent fragment is asked
     * before the context, and the fragment fails with an error if neither provides components. The
     * chat key must be in the arguments, which newInstance puts there.
     */
    private val component: ChatRoomComponent by lazy {
        val userId = requireArgument<ChatKey>(ARG_USER_ID)
        when {
            parentFragment is ChatRoomComponentProvider -> (parentFragment as ChatRoomComponentProvider).createComponent(
                userId,
                this,
                this@ChatRoomFragment.getItemKeyProvider()
            )
            context is ChatRoomComponentProvider -> (context as ChatRoomComponentProvider).createComponent(
                userId,
                this,
                this@ChatRoomFragment.getItemKeyProvider()
            )
            else -> error("Host must implement ${ChatRoomComponentProvider::class.java}!")
        }
    }
    /**
     * The lazy delegate creates the view model on first read, which comes after onCreate has
     * injected viewModelFactory.
     */
    private val viewModel: ChatRoomViewModel by viewModels { viewModelFactory }
    /**
     * Attached in onViewCreated. showMessages turns it off while a new paged list is submitted and
     * turns it back on once the adapter has applied the list.
     */
    private val scrollHelper = ChatScrollController()
    /**
     * Lazy because it takes this fragment; it is first used from attachment and permission
     * callbacks.
     */
    private val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }
    private val swipeTouchListener: SwipeTouchListener by lazy {
        // A completed swipe needs no extra handling here
        SwipeTouchListener(requireContext(), ::onSwipeStateChanged) {}
    }

    private var requestDialog: AttachmentMenuDialog? = null

    private lateinit var chatRoomModel: ChatRoomPresentationModel

    /**
     * Created in setupRecyclerView for each new view, because it needs binding.messagesList.
     */
    private lateinit var adapter: MessageListAdapter

    /**
     * Each lambda maps one adapter event to one action. Long clicks go through onMessageLongClick,
     * so the pressed view's screen position travels with the action.
     */
    private fun createAdapter() =
        MessageListAdapter(
            binding.messagesList,
            { viewModel.dispatch(ChatRoomAction.ImageClicked(it)) },
            { viewModel.dispatch(ChatRoomAction.WebLinkClicked(it)) },
            { viewModel.dispatch(ChatRoomAction.ResendClicked(it)) },
            { viewModel.dispatch(ChatRoomAction.ReloadClicked(it)) },
            ::onMessageLongClick,
            { viewModel.dispatch(ChatRoomAction.ApproveRequest) },
            { viewModel.dispatch(ChatRoomAction.DeclineRequest) },
            { viewModel.dispatch(ChatRoomAction.CancelRequest) },
            { viewModel.dispatch(ChatRoomAction.ReplyMessageClick(it)) }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModelFactory, navigator or navigatorHolder, since all
        // three are lateinit.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = ChatRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews creates the adapter, which the scroll callback and showMessages cast from the
        // list, so it runs before the observers are registered.
        initViews()
        // The recycler is fetched through a lambda that reads _binding, so the controller gets
        // null instead of a crash once the view is gone. After a scroll ends, the target item
        // blinks and the view model is told.
        scrollHelper.attach(
            context = requireContext(),
            recyclerProvider = { _binding?.messagesList },
            onScrollCompleted = {
                (binding.messagesList.adapter as MessageListAdapter).blinkAt(it)
                viewModel.dispatch(ChatRoomAction.ScrollCompleted)
            }
        )
        // viewLifecycleOwner stops delivery when the view is destroyed, so these three observers
        // can use binding directly.
        viewModel.modelData.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.eventData.observe(viewLifecycleOwner) { handleEffect(it) }
        viewModel.messagesData.observe(viewLifecycleOwner) { showMessages(it) }
    }

    override fun onResume() {
        super.onResume()
        // Paired with removeNavigator in onPause, so the holder keeps this navigator only while
        // the fragment is resumed.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each branch acts only on RESULT_OK; any other code or result is ignored. The photo branch
     * reads the path and source from extras, and a missing source becomes -1, which
     * photoSourceFromIndex rejects by throwing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 1003 && resultCode == Activity.RESULT_OK -> {
                val photo = data?.getStringExtra("com.solvovia.hole_RESULT_PHOTO") ?: ""
                val source =
                    data?.getIntExtra("com.solvovia.hole_PHOTO_SOURCE", -1) ?: -1
                // The third argument is always false for photos that come back through this path.
                viewModel.dispatch(
                    ChatRoomAction.PhotoTaken(File(photo), photoSourceFromIndex(source), false)
                )
            }
            requestCode == 2100 && resultCode == Activity.RESULT_OK -> {
                viewModel.dispatch(ChatRoomAction.CameraCancelled)
            }
            // The report flow ended with the chat left.
            requestCode == ReportFlowFragment.REQUEST_REPORT && resultCode == Activity.RESULT_OK -> viewModel.dispatch(ChatRoomAction.ReportSent)
        }
    }

    //Menu call backs
    override fun onMenuDismissed() = setRequestDialogVisible(false)
    /**
     * Camera and gallery open the same PhotoFragment and differ only in the source passed in.
     */
    override fun onCameraSelected() {
        photoSourceDialog(PhotoSource.Camera)
    }

    override fun onLocationSelected() = handleAttachClick()
    override fun onGallerySelected() {
        photoSourceDialog(PhotoSource.Gallery)
    }

    /**
     * Without permission it only requests it; onRequestPermissionsResult dispatches
     * LocationSelected after a grant.
     */
    private fun handleAttachClick() {
        when {
            permissionHelper.hasLocationPermission() -> viewModel.dispatch(ChatRoomAction.LocationSelected)
            else -> permissionHelper.requestLocationPermission()
        }
    }

    /**
     * The first lambda gets the request code and acts only for 1007. The second lambda logs any
     * error under a location label.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1007 is PermissionHelper's location request: once granted, the location is sent.
        permissionHelper.onResult(permissions, grantResults, requestCode,
            { code -> if (code == 1007) viewModel.dispatch(ChatRoomAction.LocationSelected) },
            { error -> Logger2.error(error, "Location permission") })
    }

    private fun initViews() {
        binding.partnerDetails.onCloseClick = { setPartnerDetailsVisible(false) }
        binding.imageDetails.onCloseClick = { binding.imageDetails.hide() }
        val messagesList = binding.messagesList
        // The listener removes itself on the first layout pass, so clipBounds is set once, to the
        // list's size at that moment.
        messagesList.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // removeOnGlobalLayoutListener throws on an observer that is no longer alive, so
                // removal and clipping happen only while it is alive.
                if (messagesList.viewTreeObserver.isAlive) {
                    messagesList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    _binding?.messagesList?.apply {
                        clipBounds = Rect(0, 0, width, height)
                    }
                }
            }
        })
        // The input panel and toolbar are wired before the recycler so their listeners exist
        // before any model is rendered.
        configureChatInputPanel()
        configureToolbar()
        // Swallows clicks so they don't reach the views below the overlay
        binding.toolbarEditingOverlay.setOnClickListener { }
        // The button only dispatches; whether it is enabled comes from renderRequestState.
        binding.requestButton.setOnClickListener {
            viewModel.dispatch(ChatRoomAction.RequestClicked)
        }
        setupRecyclerView()
    }

    /**
     * Runs for every new view, so each view gets a fresh adapter tied to its own messagesList.
     */
    private fun setupRecyclerView() = binding.messagesList.run {
        this@ChatRoomFragment.adapter = createAdapter()
        // Vertical scrolling is allowed only while the adapter reports scrolling enabled. During a
        // swipe, onSwipeStateChanged asks the adapter to turn scrolling off.
        val linearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() =
                this@ChatRoomFragment.adapter.isScrollingEnabled && super.canScrollVertically()
        }
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        // The list fills from the bottom, where the newest message is.
        linearLayoutManager.stackFromEnd = true
        layoutManager = linearLayoutManager
        adapter = this@ChatRoomFragment.adapter
        // Any inserted range, whatever its start or size, yields one MessagesInserted action with
        // no position data.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                viewModel.dispatch(ChatRoomAction.MessagesInserted)
            }
        })
        // The swipe listener only watches events and never claims them, so normal taps and scrolls
        // still reach the list.
        addOnItemTouchListener(swipeTouchListener)
    }

    private fun configureToolbar() {
        binding.toolbar.toolbarListener = object : ToolbarListener {
            override fun onBackClicked() = viewModel.dispatch(ChatRoomAction.ToolbarBack)
            override fun onPartnerClicked() = setPartnerDetailsVisible(true)
            override fun onNicknameChanged(nickname: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) =
                viewModel.dispatch(ChatRoomAction.ToolbarNicknameChanged(nickname, onSuccess, onError))

            override fun onBlockClicked() = viewModel.dispatch(ChatRoomAction.ToolbarBlock)
            override fun onLeaveClicked() = viewModel.dispatch(ChatRoomAction.ToolbarLeave)
            override fun onReportClicked() = viewModel.dispatch(ChatRoomAction.ToolbarReport)
            // While the nickname is being edited, the window pans instead of resizing, and the
            // overlay covers the rest of the screen. When editing closes, the keyboard is hidden
            // first and resize mode comes back 500 ms later.
            override fun onEditingChanged(isOpen: Boolean) {
                when {
                    isOpen -> {
                        setAdjustPan()
                        showKeyboard()
                        binding.toolbarEditingOverlay.fadeIn()
                    }
                    else -> {
                        hideKeyboard()
                        Handler().postDelayed({ setAdjustResize() }, 500)
                        binding.toolbarEditingOverlay.fadeOut()
                    }
                }
            }

            override fun onEditingCancelled() {
            }
        }
    }

    private fun configureChatInputPanel() {
        // The keyboard container is handed to the panel along with the listener. onOptionsClicked
        // dispatches CancelReplyClick, and onActionClicked dispatches ReplyMessageClick with no
        // message.
        binding.chatInputPanel.bind(binding.keyboardContainer, object : ChatInputPanel.ChatInputListener {
            override fun onInputChanged(input: String) = viewModel.dispatch(ChatRoomAction.InputChanged(input))
            override fun onOptionsClicked() = viewModel.dispatch(ChatRoomAction.CancelReplyClick)
            override fun onActionClicked() = viewModel.dispatch(ChatRoomAction.ReplyMessageClick(null))
            override fun onSendClick() = viewModel.dispatch(ChatRoomAction.SendClicked)
            override fun onAttachmentClick() = viewModel.dispatch(ChatRoomAction.AttachmentClicked)
        })
    }

    /**
     * The scroll controller stays inactive from submission until submitList's commit callback
     * runs, which is after the adapter has diffed and applied the new list.
     */
    private fun showMessages(pagedList: PagedList<MessageListItem>) {
        scrollHelper.setActive(false)
        with(binding.messagesList.adapter as MessageListAdapter) {
            submitList(pagedList) {
                this@ChatRoomFragment.resumeMessagesScroll()
            }
        }
    }

    /**
     * The model is stored so that later NoOp effects can refresh the timer without a new model. A
     * null input panel state hides the input panel entirely, and a null toolbar state skips the
     * partner details binding.
     */
    private fun renderModel(model: ChatRoomPresentationModel) {
        val toolbarState = model.toolbarState
        val requestPanelState = model.requestPanelState
        val replyState = model.inputPanelState
        this.chatRoomModel = model
        binding.toolbar.setState(toolbarState)
        renderRequestState(requestPanelState)
        // Drives both the toolbar timer and the partner details expiry text from the same
        // millisecond value.
        updateTimer(chatRoomModel.directChatMillis)
        binding.emptyStateProgressBar.setVisibleOrGone(model.isLoading)

        binding.chatInputPanel.setVisibleOrGone(replyState != null)
        if (replyState != null) {
            binding.chatInputPanel.renderState(replyState)
        }
        toolbarState?.let {
            // Partner photos are always bound with Coordinates.ORIGIN as the location.
            binding.partnerDetails.bindPhotos(it.avatar, Coordinates.ORIGIN)
            // A named contact never expires; a title state hides the expiry with its timer.
            if (toolbarState is ToolbarState.Editing) {
                binding.partnerDetails.setIsEndlessTimer(true)
            }
            if (toolbarState is ToolbarState.Title) {
                binding.partnerDetails.setIsEndlessTimer(!toolbarState.isTimerVisible)
            }
        }
    }

    /**
     * Only a Visible state shows the container and sets the button's enabled flag; any other
     * state, null included, hides it. The label is the string resource lowercased with
     * Locale.ROOT, so the result does not depend on the device language.
     */
    private fun renderRequestState(requestState: ChatRoomVisibility?) {
        if (requestState is ChatRoomVisibility.Visible) {
            binding.requestContainer.setVisibleOrGone(true)
            val requestText = getString(R.string.chat_room_request_button).toLowerCase(Locale.ROOT)
            val spannableString = SpannableStringBuilder(requestText)
            binding.requestButton.setText(spannableString, TextView.BufferType.SPANNABLE)
            binding.requestButton.isEnabled = requestState.isEnabled
        } else {
            binding.requestContainer.setVisibleOrGone(false)
        }
    }

    /**
     * Showing does nothing if the current dialog is already on screen. Otherwise the keyboard is
     * hidden, any old instance is dismissed, and a new one is shown in the child fragment manager.
     * Hiding dismisses the dialog and drops the reference; onMenuDismissed takes this path too.
     */
    private fun setRequestDialogVisible(isVisible: Boolean) {
        if (isVisible) {
            val isDialogVisible = requestDialog?.dialog?.isShowing == true
            if (!isDialogVisible) {
                hideKeyboard()
                requestDialog?.dismiss()
                requestDialog = AttachmentMenuDialog.newInstance().also {
                    it.show(childFragmentManager, null)
                }
            }
        } else {
            requestDialog?.dismiss()
            requestDialog = null
        }
    }

    /**
     * Milliseconds are cut down to whole seconds before formatting, so 90500 becomes 90 s and is
     * formatted as 90000 ms. Zero or fewer seconds shows the time-is-out string instead. The
     * colour is reset to almost_white on every call.
     */
    private fun updateExpiration(millis: Long) {
        val leftSeconds = millis / 1000
        binding.partnerDetails.setExpirationColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.almost_white
            )
        )
        val leftTime = formatDuration(TimeUnit.SECONDS.toMillis(leftSeconds), false)
        val expirationString =
            if (leftSeconds <= 0) getString(R.string.chat_room_time_is_out) else leftTime
        val formattedTime = StyledTextFormatter.formatWithTypeface(
            requireContext(),
            expirationString
        )
        binding.partnerDetails.setExpiration(formattedTime)
    }

    /**
     * Called from renderModel and from NoOp effects, which keep the expiry text in step with the
     * toolbar.
     */
    private fun updateTimer(millis: Long) {
        binding.toolbar.setTimer(millis)
        updateExpiration(millis)
    }

    private fun setPartnerDetailsVisible(isVisible: Boolean) {
        // Returns early when the panel is already in the requested state, so a repeated call does
        // not restart the slide animation.
        if (isVisible == binding.partnerDetails.isVisible()) return
        if (isVisible) {
            hideKeyboard()
            binding.partnerDetails.slideInFromBottom()
        } else {
            binding.partnerDetails.slideOutToBottom()
        }
    }

    /**
     * Confirming dispatches BlockConfirmed; Cancel only closes the dialog. showUnblockDialog below
     * follows the same pattern with UnblockConfirmed.
     */
    private fun showBlockDialog() {
        AlertDialog.Builder(context, R.style.AlertDialogTheme_PositiveRed)
            .setTitle(R.string.block_user_dialog_title)
            .setMessage(R.string.block_user_dialog_message)
            .setPositiveButton(R.string.block_user_dialog_button) { _, _ ->
                viewModel.dispatch(ChatRoomAction.BlockConfirmed)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .show()
    }

    private fun showUnblockDialog() {
        AlertDialog.Builder(context, R.style.AlertDialogTheme_PositiveRed)
            .setTitle(R.string.unblock_user_dialog_title)
            .setMessage(R.string.unblock_user_dialog_message)
            .setPositiveButton(R.string.unblock_user_dialog_button) { _, _ ->
                viewModel.dispatch(ChatRoomAction.UnblockConfirmed)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .show()
    }

    /**
     * Results that are not ChatRoomEffect go to handleNotification. NoOp refreshes the timer only
     * after a model has been rendered, because reading the lateinit chatRoomModel earlier would
     * throw.
     */
    private fun handleEffect(effect: ReduxResult) {
        if (effect is ChatRoomEffect) {
            when (effect) {
                is ChatRoomEffect.NoOp -> if (::chatRoomModel.isInitialized) {
                    updateTimer(chatRoomModel.directChatMillis)
                }
                is ChatRoomEffect.SetInput -> binding.chatInputPanel.setInput(effect.input)
                is ChatRoomEffect.ScrollMessages -> scrollHelper.setScrollMode(effect.mode)
                ChatRoomEffect.ClearInput -> {
                    // Nothing to show on this screen
                }
                is ChatRoomEffect.ShowBlockDialog -> showBlockDialog()
                is ChatRoomEffect.ShowUnblockDialog -> showUnblockDialog()
                is ChatRoomEffect.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.link)))
                ChatRoomEffect.HideAttachmentsPanel -> setRequestDialogVisible(false)
                is ChatRoomEffect.ShowReportSuccess -> {
                    // Report success and block success both hide the list with setInvisible and
                    // show the block view in its place. The view's dismiss callback sends the
                    // matching dismissed action.
                    binding.messagesList.setInvisible(true)
                    binding.blockView.setVisibleOrGone(true)
                    binding.blockView.showForName(
                        effect.selfGender,
                        effect.reason
                    ) {
                        viewModel.dispatch(ChatRoomAction.ReportSuccessDismissed)
                    }
                }
                is ChatRoomEffect.ShowBlockSuccess -> {
                    binding.messagesList.setInvisible(true)
                    binding.blockView.setVisibleOrGone(true)
                    binding.blockView.show(effect.selfGender) {
                        viewModel.dispatch(ChatRoomAction.BlockSuccessDismissed)
                    }
                }
                ChatRoomEffect.ShowAttachmentsPanel -> {
                    setRequestDialogVisible(true)
                }
                is ChatRoomEffect.ShowImageFullscreen -> {
                    hideKeyboard()
                    // The keyboard is hidden first so it does not cover the fullscreen image.
                    binding.imageDetails.loadImage(effect.url)
                }
                is ChatRoomEffect.ShowReportDialog -> {
                    openReportFlow(effect.participant)
                }
            }
        } else {
            handleNotification(effect)
        }
    }

    private fun openReportFlow(participant: User2) {
        // The report flow opens only once the fragment is started; at other times the effect is
        // dropped.
        if (isFragmentStarted()) {
            hideKeyboard()
            ReportFlowFragment.open(
                this,
                participant.id,
                participant.gender
            )
        }
    }

    /**
     * True at swipe start turns list scrolling off; false on up or cancel turns it back on.
     */
    private fun onSwipeStateChanged(isSwipeStart: Boolean) {
        adapter.setLockableLayoutManagerScrollingEnabled(!isSwipeStart)
    }

    /**
     * Turns an ordinal back into its enum value, for example Gallery.ordinal gives Gallery. Any
     * other index, such as the -1 default from onActivityResult, throws IllegalArgumentException.
     */
    private fun photoSourceFromIndex(index: Int): PhotoSource = when (index) {
        PhotoSource.Gallery.ordinal -> PhotoSource.Gallery
        PhotoSource.Camera.ordinal -> PhotoSource.Camera
        else -> throw IllegalArgumentException("Unknown photo source")
    }

    private fun photoSourceDialog(photoSource: PhotoSource) {
        // Shown only while the fragment is started; otherwise the request does nothing.
        if (isFragmentStarted()) {
            PhotoFragment.newInstance(photoSource, false).show(childFragmentManager, null)
        }
    }

    private fun onMessageLongClick(view: View, user: MessageListItem.User) {
        // The pressed view's screen Y goes into the action along with the message item.
        val viewVisibleY = view.getScreenY()
        viewModel.dispatch(ChatRoomAction.MessageLongClick(viewVisibleY, user))
    }

    /**
     * The component keeps this provider, so it can be called with no view. It returns null when
     * the view is gone or no item sits at the centre.
     */
    private fun getItemKeyProvider(): ItemKeyProvider =
        object : ItemKeyProvider {
            override val title: String?
                get() {
                    val messagesList = _binding?.messagesList ?: return null
                    val position = messagesList.getCenterPosition() ?: return null
                    // Returns the paging key of the item at the centre of the list.
                    return (messagesList.adapter as MessageListAdapter).getItem(position).pagingKey
                }
        }

    /**
     * The other half of the pause in showMessages; it runs only from submitList's commit callback.
     */
    private fun resumeMessagesScroll() = scrollHelper.setActive(true)

    companion object {

        private const val ARG_USER_ID = "user_id"

        private val DEFAULT_TIMER_SECONDS = TimeUnit.MINUTES.toSeconds(5)

        // The chat key is stored under ARG_USER_ID, where the component reads it through
        // requireArgument.
        fun newInstance(chatId: ChatKey): ChatRoomFragment = ChatRoomFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_USER_ID, chatId)
            }
        }
    }

    /**
     * Tracks a leftward horizontal drag over the list without claiming events, because
     * onInterceptTouchEvent always returns the base result. A drag counts as a swipe once leftward
     * travel reaches thresholdPx while the motion is horizontal. If it reaches the threshold while
     * not horizontal, the gesture is locked and ignored until up or cancel.
     */
    private inner class SwipeTouchListener(
        context: Context,
        private val onSwipeStateChanged: (Boolean) -> Unit,
        private val onFullSwipeDetected: () -> Unit
    ) : RecyclerView.SimpleOnItemTouchListener() {
        private val thresholdPx =
            context.getDimensionPixelSizeRes(R.dimen.chat_swipe_reply_threshold)
        private var startX: Float = 0f
        private var startY: Float = 0f
        private var swipeOffset: Int = 0
        /**
         * Once set, every later move in the gesture is ignored.
         */
        private var swipeLocked: Boolean = false
        private var swipeAnimator: Animator? = null
        /**
         * Set when a swipe is first recognised; after that, each move updates the offset without
         * checking direction again.
         */
        private var fullSwipeDetected: Boolean = false
        /**
         * Makes onFullSwipeDetected fire at most once per gesture.
         */
        private var fullSwipeTriggered: Boolean = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // A positive delta means the finger moved left: starting at x 300 and now at
                    // 220 gives 80.
                    val delta = getDeltaX(e.x).toInt()
                    if (!swipeLocked) {
                        when {
                            fullSwipeDetected -> updateSwipeOffset(delta)
                            !swipeLocked -> when {
                                // With thresholdPx at 60, moving 80 left and 40 down gives a ratio
                                // of 2.0, so a swipe starts. Any running return animation is
                                // cancelled so it does not fight the new offset.
                                delta >= thresholdPx && isHorizontalSwipe(e.x, e.y) -> {
                                    swipeAnimator?.cancel()
                                    updateSwipeOffset(delta)
                                    fullSwipeDetected = true
                                    onSwipeStateChanged(true)
                                }
                                !isHorizontalSwipe(e.x, e.y) && delta >= thresholdPx -> {
                                    swipeLocked = true
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Must run before swipeOffset is reset, because the animation starts from the
                    // current offset.
                    animateBackToStart()
                    swipeOffset = 0
                    startX = 0f
                    startY = 0f
                    fullSwipeDetected = false
                    swipeLocked = false
                    fullSwipeTriggered = false
                    onSwipeStateChanged(false)
                }
            }
            return super.onInterceptTouchEvent(rv, e)
        }

        private fun getDeltaX(currentX: Float): Float = startX - currentX

        /**
         * Leftward travel divided by absolute vertical travel must exceed 1.5. For example, 90
         * left and 50 down gives 1.8, which counts as horizontal, while 60 and 50 gives 1.2, which
         * does not. With no vertical travel and a positive deltaX, the float division gives
         * infinity, which counts as horizontal.
         */
        private fun isHorizontalSwipe(currentX: Float, currentY: Float): Boolean {
            val deltaY = abs(startY - currentY)
            val deltaX = startX - currentX
            return deltaX / deltaY > 1.5f
        }

        private fun updateSwipeOffset(delta: Int) {
            // The adapter's returned value becomes the current offset, which animateBackToStart
            // later animates from.
            swipeOffset = adapter.computeMaxWidth(delta)
            // The adapter could not move the item as far as requested
            if (!fullSwipeTriggered && swipeOffset < delta) {
                onFullSwipeDetected()
                fullSwipeTriggered = true
            }
        }

        private fun animateBackToStart() {
            // Animates from the stored offset down to 0 and passes each value to the adapter. The
            // animator is kept so that a new swipe can cancel it.
            swipeAnimator = ValueAnimator.ofInt(swipeOffset, 0)
                .apply {
                    addUpdateListener {
                        val step = it.animatedValue as Int
                        adapter.computeMaxWidth(step)
                    }
                    interpolator = DecelerateInterpolator()
                    start()
                }
        }
    }
}
