/*
 * Holds a private deletion date that data-class equality still compares.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import java.util.Date

data class DeletionModel(private val deletionDate: Date)
