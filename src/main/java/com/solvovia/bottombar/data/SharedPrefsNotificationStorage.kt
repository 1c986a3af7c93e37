package com.solvovia.bottombar.data

import android.content.SharedPreferences
import androidx.core.content.edit
import notification.events.BottomBarNotification

class SharedPrefsNotificationStorage(
    private val preferences: SharedPreferences,
) : NotificationStorage {

    private var cachedState: BottomBarNotification? = null

    override fun setState(value: BottomBarNotification) {
        if (cachedState == value) return
        cachedState = value
        preferences.edit {
            putBoolean(KEY_HAS_NEW_LIKES, value.hasNewLikes)
            putBoolean(KEY_HAS_NEW_CHATS, value.hasNewChats)
            putBoolean(KEY_HAS_UNREAD_MESSAGES, value.hasUnreadMessages)
        }
    }

    override fun getState(): BottomBarNotification {
        return cachedState ?: BottomBarNotification(
            hasNewLikes = preferences.getBoolean(KEY_HAS_NEW_LIKES, false),
            hasNewChats = preferences.getBoolean(KEY_HAS_NEW_CHATS, false),
            hasUnreadMessages = preferences.getBoolean(KEY_HAS_UNREAD_MESSAGES, false),
        ).also { cachedState = it }
    }

    private companion object {
        const val KEY_HAS_NEW_LIKES = "has_new_likes"
        const val KEY_HAS_NEW_CHATS = "has_new_chats"
        const val KEY_HAS_UNREAD_MESSAGES = "has_unread_messages"
    }
}
