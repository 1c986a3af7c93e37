/*
 * Location message holder for incoming messages, wiring the shared base to views from a
 * SwipeMessageBinding. Its view properties are assigned from the binding during construction,
 * after the base constructor has finished. bindItem() adds nothing, so only the shared map, time
 * and reply binding applies.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.viewholders.location

import android.view.View
import android.widget.TextView
import app.binding.SwipeMessageBinding
import com.solvovia.common.view.CorneredViewGroup
import com.solvovia.hole.common.view.UserMapView
import com.solvovia.hole.screen.chats.chatRoom.presentation.MessageListItem
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout

class IncomingLocationMessageHolder(
    binding: SwipeMessageBinding,
    onReplyMessageClick: (id: String) -> Unit,
    onMessageLongClick: (View, MessageListItem.User) -> Unit
) : BaseLocationMessageHolder(
    view = binding.rootView,
    onReplyMessageClick = onReplyMessageClick,
    onMessageLongClick = onMessageLongClick
) {
    override val container: CorneredViewGroup = binding.replyContainer
    override val replyView: MessageReplyView = binding.replyView
    override val timeView: TextView = binding.timeText
    override val swipeLayout: TimeSwipeLayout = binding.swipeContent
    override val mapView: UserMapView = binding.userMap

    /**
     * Left empty: incoming items get no extra binding beyond what the base bind() already does.
     */
    override fun bindItem(
        item: MessageListItem.User.Location,
        statusInfo: MessageListItem.UserMessageItem?
    ) {
    }
}
