/*
 * Builds androidx transition scenes for the chat room toolbar, all sharing one root: scene() picks
 * compact or regular content by its flag, while regularScene() and systemScene() always use their
 * own fixed layouts.
 */
package com.solvovia.hole.screen.chats.chatRoom.view.toolbar

import android.view.ViewGroup
import androidx.transition.Scene
import com.solvovia.hole.R

class ToolbarSceneFactory(private val root: ViewGroup) {
    fun scene(compact: Boolean): Scene {
        val sceneLayout = if (compact) R.layout.chat_room_toolbar_content_compact else R.layout.chat_room_toolbar_content_regular
        return Scene.getSceneForLayout(root, sceneLayout, root.context)
    }

    fun regularScene(): Scene =
        Scene.getSceneForLayout(root, R.layout.chat_room_toolbar_scene_regular, root.context)

    fun systemScene(): Scene =
        Scene.getSceneForLayout(root, R.layout.chat_room_toolbar_scene_system, root.context)
}
