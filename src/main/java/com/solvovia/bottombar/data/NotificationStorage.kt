package com.solvovia.bottombar.data

import notification.events.BottomBarNotification

interface NotificationStorage {
    fun setState(value: BottomBarNotification)
    fun getState(): BottomBarNotification
}
