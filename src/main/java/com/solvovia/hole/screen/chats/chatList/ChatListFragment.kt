/*
 * Shows the chat list screen. The fragment gets its Dagger component from the parent fragment,
 * injects the view-model factory and row mapper, and builds a RecyclerView whose chat taps and
 * delete taps go to the view model as ChatListUiEvent values. Each model emitted on modelData is
 * rendered by submitting its chats and toggling the undo bar. Results on eventData either reset or
 * close the rows, or go to handleNotification. Injection in onCreate must run before viewModel is
 * first read, because its factory is a lateinit field.
 */
package com.solvovia.hole.screen.chats.chatList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solvovia.common.arch.redux.ReduxResult
import com.solvovia.hole.R
import com.solvovia.hole.common.BaseFragment
import app.di.chatList.ChatListComponent
import app.di.chatList.ChatListComponentProvider
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListAdapter
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListPresentationModel
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListRowState
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListUiEvent
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListViewModel
import com.solvovia.hole.screen.chats.chatList.presentation.ChatListViewModelFactory
import app.chat.decoration.DecoratorItemDecoration
import chatlist.ui.ChatListItemMapper
import javax.inject.Inject

class ChatListFragment : BaseFragment() {

    companion object {
        fun create() =
            ChatListFragment()
    }

    /**
     * Lazy, so the parent is looked up only when onCreate first injects. The cast fails if there
     * is no parent fragment or the parent does not implement ChatListComponentProvider.
     */
    private val component: ChatListComponent by lazy {
        (parentFragment as ChatListComponentProvider).getChatListComponent()
    }

    @Inject
    lateinit var viewModelFactory: ChatListViewModelFactory

    @Inject
    lateinit var uiModelMapper: ChatListItemMapper

    /**
     * The factory is read only on first access, which happens in onViewCreated, after injection
     * has filled it.
     */
    private val viewModel: ChatListViewModel by viewModels { viewModelFactory }

    private lateinit var rvChatList: RecyclerView
    private lateinit var undoView: View
    private lateinit var chatsAdapter: ChatListAdapter

    private var lastState: ChatListPresentationModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.chat_list_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything reads viewModel or uiModelMapper.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvChatList = view.findViewById(R.id.rv_chat_list)
        undoView = view.findViewById(R.id.chatListUndo)
        undoView.setOnClickListener { viewModel.dispatch(ChatListUiEvent.UndoDeleteClick) }

        initViews()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // observers never touch views from a destroyed layout.
        viewModel.modelData.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
        viewModel.eventData.observe(viewLifecycleOwner) { handleEvent(it) }
    }

    private fun initViews() {
        rvChatList.layoutManager = LinearLayoutManager(rvChatList.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        val animator: SimpleItemAnimator = DefaultItemAnimator()
        animator.apply {
            // With change animations off, an item updated in place is rebound directly instead of
            // being cross-faded between two view holders.
            supportsChangeAnimations = false
        }
        rvChatList.itemAnimator = animator
        // The first callback dispatches a click with the chat's id. The second dispatches a delete
        // with the whole chat object.
        chatsAdapter = ChatListAdapter(
            uiModelMapper,
            { item ->
                viewModel.dispatch(ChatListUiEvent.ChatClick(item.chat.chat.id))
            },
            { model ->
                viewModel.dispatch(ChatListUiEvent.DeleteChatClick(model.chat.chat))
            }
        )
        rvChatList.adapter = chatsAdapter
        // Keeps the list pinned to the top when new items arrive at position 0
        rvChatList.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the top are handled. If one chat arrives at position 0 while
                // item 0 is fully visible, the list scrolls to show the new row. If the user has
                // scrolled so that item 5 is first, nothing moves. If no item is fully visible,
                // the call returns -1 and no scroll happens.
                when (positionStart) {
                    0 -> {
                        val chatLayout = rvChatList.layoutManager as? LinearLayoutManager
                        if ((chatLayout?.findFirstCompletelyVisibleItemPosition() ?: 0) == 0) {
                            rvChatList.scrollToPosition(0)
                        }
                    }
                }
            }
        })
        rvChatList.addItemDecoration(DecoratorItemDecoration(chatsAdapter))
    }

    private fun renderState(state: ChatListPresentationModel) {
        (rvChatList.adapter as ChatListAdapter).submitList(state.chats)
        // The undo bar shows while a leaving is scheduled.
        undoView.visibility = if (state.deletionModel != null) View.VISIBLE else View.GONE
        lastState = state
    }

    private fun handleEvent(event: ReduxResult) {
        // RowDisabled resets every row and RowEnabled closes every row in the adapter. Any other
        // result is passed to handleNotification.
        when (event) {
            is ChatListRowState ->
                when (event) {
                    is ChatListRowState.RowDisabled -> resetList()
                    is ChatListRowState.RowEnabled -> (rvChatList.adapter as ChatListAdapter).closeAll()
                }
            else -> handleNotification(event)
        }
    }

    private fun resetList() {
        (rvChatList.adapter as ChatListAdapter).resetAllItems()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
