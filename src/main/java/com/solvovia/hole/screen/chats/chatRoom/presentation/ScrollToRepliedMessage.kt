/*
 * Scrolls to the message a reply points to. It first searches the loaded messages on the io
 * dispatcher. If the message is missing, it loads the messages around it, waits for a signal on
 * the helper's channel, searches again, and turns loading off if the message is still not found.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

import kotlinx.coroutines.withContext

private suspend fun ChatRoomViewModel.scrollToRepliedMessage(
    scrollMessagesHelper: ChatRoomViewModel.ScrollMessagesHelper,
    messageId: String,
) {
    val currPosition = withContext(dispatchers.io) {
        scrollMessagesHelper.findMessagePosition(messageId)
    }
    // A negative position means the message is not in the loaded list.
    if (currPosition >= 0) {
        scrollMessagesHelper.setScrollJob(null)
        effects.post(ChatRoomEffect.ScrollMessages(ScrollCommand.ToPosition(currPosition)))
    } else {
        loadMessagesAround(messageId)
        // Suspends until the messages around the replied one have been loaded
        scrollMessagesHelper.scrollChannel.receive()
        val newPosition = withContext(dispatchers.io) {
            scrollMessagesHelper.findPositionAfterLoad(messageId)
        }
        if (newPosition >= 0) {
            effects.post(ChatRoomEffect.ScrollMessages(ScrollCommand.ToPosition(newPosition)))
        } else {
            loadingLiveData.postValue(false)
        }
    }
}
