package com.solvovia.hole.screen.chats.chatRoom.view.toolbar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import com.solvovia.hole.R

/**
 * Each view is looked up under root on first access and then cached, so later changes to root's
 * children are not picked up by a property that was already read. A view that the current scene
 * lacks is null.
 */
class ViewProvider(root: ViewGroup) {
    val userPhoto: ImageView? by lazy { root.findViewById<ImageView>(R.id.userPhoto) }
    val close: ImageView? by lazy { root.findViewById<ImageView>(R.id.close) }
    val menu: ActionMenuView? by lazy { root.findViewById<ActionMenuView>(R.id.menu) }
    val contactName: TextView? by lazy { root.findViewById<TextView>(R.id.contactName) }
    val connectingState: ViewGroup? by lazy { root.findViewById<ViewGroup>(R.id.connectingState) }
    val subtitle: TextView? by lazy { root.findViewById<TextView>(R.id.chatSubtitle) }
    val typingProgress: View? by lazy { root.findViewById<View>(R.id.typingProgress) }
    val videoCall: ImageView? by lazy { root.findViewById<ImageView>(R.id.videoCall) }
    val chatTimer: TextView? by lazy { root.findViewById<TextView>(R.id.chatTimer) }
    val saveNickname: TextView? by lazy { root.findViewById<TextView>(R.id.saveNickname) }
    val systemChatName: TextView? by lazy { root.findViewById<TextView>(R.id.systemChatName) }
    val systemChatPhoto: ImageView? by lazy { root.findViewById<ImageView>(R.id.systemChatPhoto) }
}
