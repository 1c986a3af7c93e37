package com.solvovia.hole.screen.chats.chatList.domain

import java.util.Date

interface DeletionListener {

    /**
     * timeoutDate is the wall-clock time leaving starts, TIMEOUT_MS (5000 ms) after scheduling.
     */
    fun onDeletionScheduled(chatId: String, timeoutDate: Date)

    /**
     * Inform about internal use case start
     */
    fun onDeletionStarted(chatId: String)

    /**
     * Inform about successful finish of deletion (when use case has completed)
     */
    fun onDeletionCompleted(chatId: String)

    /**
     * Inform about error when chat cannot be deleted
     */
    fun onDeletionFailed(chatId: String)
}
