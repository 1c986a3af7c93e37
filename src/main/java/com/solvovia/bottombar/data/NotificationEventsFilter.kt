package com.solvovia.bottombar.data

import notification.events.ChatEvent2

interface NotificationEventsFilter {
    fun filterEvents(events: List<ChatEvent2>): List<ChatEvent2>
    fun clear()
}
