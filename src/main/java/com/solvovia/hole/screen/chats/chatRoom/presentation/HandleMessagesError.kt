/*
 * Updates the view model's loading flag after a message-loading error. After a connection error it
 * waits three seconds and then turns loading off. If the anchor message is missing, it turns
 * loading on. Any other error is ignored.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import com.solvovia.common.domain.messages.exceptions.AnchorMessageNotFoundException
import com.solvovia.sdk.common.error.ConnectionException
import kotlinx.coroutines.delay

private suspend fun handleMessagesError(error: Throwable, model: ChatRoomViewModel) {
    when (error) {
        is ConnectionException -> {
            delay(3000L)
            model.loadingLiveData.setValue(false)
        }

        is AnchorMessageNotFoundException -> {
            model.loadingLiveData.setValue(true)
        }
    }
}
