package com.solvovia.hole.screen.chats.chatRoom.view.toolbar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import com.solvovia.hole.R

/**
 * Each view is looked up under root on first access and then cached, so later changes to root's
 * children are not picked up by a property that was already read.
 */
class ViewProvider(root: ViewGroup) {
    val userPhoto: ImageView by lazy { root.findViewById<ImageView>(R.id.user_photo) }
    val close: ImageView by lazy { root.findViewById<ImageView>(R.id.close) }
    val menu: ActionMenuView by lazy { root.findViewById<ActionMenuView>(R.id.menu) }
    val contactName: TextView by lazy { root.findViewById<TextView>(R.id.contact_name) }
    val connectingState: ViewGroup by lazy { root.findViewById<ViewGroup>(R.id.connecting_state) }
    val subtitle: TextView by lazy { root.findViewById<TextView>(R.id.subtitle) }
    val typingProgress: View by lazy { root.findViewById<View>(R.id.typing_progress) }
    val videoCall: ImageView by lazy { root.findViewById<ImageView>(R.id.video_call) }
    val chatTimer: TextView by lazy { root.findViewById<TextView>(R.id.chat_timer) }
    val saveNickname: TextView by lazy { root.findViewById<TextView>(R.id.save_nickname) }
    val systemChatName: TextView by lazy { root.findViewById<TextView>(R.id.system_chat_name) }
    val systemChatPhoto: ImageView by lazy { root.findViewById<ImageView>(R.id.system_chat_photo) }
}
