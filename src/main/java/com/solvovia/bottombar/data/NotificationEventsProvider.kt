package com.solvovia.bottombar.data

import kotlinx.coroutines.flow.Flow
import notification.events.ChatEvent2

interface NotificationEventsProvider {
    fun observeNotificationEvents(): Flow<List<ChatEvent2>>
}
