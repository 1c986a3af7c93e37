/*
 * A LiveData that holds any nullable value and can only be created inside its own module.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import androidx.lifecycle.MutableLiveData

class ChatRoomLiveData internal constructor() : MutableLiveData<Any?>()
