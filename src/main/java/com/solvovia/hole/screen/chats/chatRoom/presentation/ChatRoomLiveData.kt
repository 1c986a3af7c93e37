package com.solvovia.hole.screen.chats.chatRoom.presentation

import androidx.lifecycle.t_2

/**
 * Only code in the same module can create this.
 */
class ChatRoomLiveData internal constructor() : t_2<Any?>()
