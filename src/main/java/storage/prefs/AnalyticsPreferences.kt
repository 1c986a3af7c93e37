/*
 * Exposes analytics counters and one writable flag, all stored in SharedPreferences under prefixed
 * keys. Likes sent, chats initiated, reports sent and active chats are read as stored ints. Likes
 * received, joined chats and users found within 50 km are counted as the size of a stored string
 * set. A missing key reads as 0 or false. Only canSendRequestAnalytics can be written, and both
 * its getter and setter log the value.
 */
package storage.prefs

import android.content.SharedPreferences
import logging.Logger2

/**
 * Reads analytics event counters from shared preferences.
 */
class AnalyticsPreferences(private val preferences: SharedPreferences) : AnalyticsStore {

    override var canSendRequestAnalytics: Boolean
        set(value) {
            // apply changes the in-memory preferences at once, so the next get sees the new value,
            // while the disk write may finish later.
            preferences.edit()
                .putBoolean(WAS_REQUEST_ANALYTICS_SENT, value)
                .apply()
            Logger2.log("setCanSendRequestAnalytics = $value")
        }
        get() {
            val canSend = preferences
                .getBoolean(WAS_REQUEST_ANALYTICS_SENT, false)
            Logger2.log("canSendRequestAnalytics = $canSend")
            return canSend
        }

    override val countLikesSent: Int
        get() {
            return preferences.getInt(LIKES_SENT, 0)
        }

    override val countLikesReceived: Int
        get() {
            // Counts the entries of the stored set. For example, a stored set {a, b, c} gives 3,
            // and a missing key gives null and therefore 0.
            val likesSet = preferences.getStringSet(LIKES_RECEIVED, null)
            return likesSet?.size ?: 0
        }

    override val countChatsInitiated: Int
        get() {
            return preferences.getInt(CHATS_INITIATED, 0)
        }

    override val countReportsSent: Int
        get() {
            return preferences.getInt(REPORTS_SENT, 0)
        }

    override val countJoinedChats: Int
        get() {
            val set = preferences.getStringSet(JOINED_CHATS, null)
            return set?.size ?: 0
        }

    override val countUsersFound50km: Int
        get() {
            val set = preferences.getStringSet(USERS_FOUND_50_KM, null)
            return set?.size ?: 0
        }

    override val countActiveChats: Int
        get() {
            return preferences.getInt(ACTIVE_CHATS, 0)
        }

    override val isNoSoulSeen: Boolean
        get() {
            return preferences.getBoolean(NO_SOUL_SEEN, false)
        }

    private companion object {
        /**
         * ViewingSessionPreferences builds LIKES_SENT from the same prefix, so both classes use
         * the same key name. If they share the same SharedPreferences, its clear also resets
         * countLikesSent to 0.
         */
        private const val KEY_PREFIX = "com.solvovia.common_"
        private const val WAS_REQUEST_ANALYTICS_SENT = KEY_PREFIX + "WAS_REQUEST_ANALYTICS_SENT"
        private const val LIKES_SENT = KEY_PREFIX + "LIKES_SENT"
        private const val LIKES_RECEIVED = KEY_PREFIX + "LIKES_RECEIVED"
        private const val CHATS_INITIATED = KEY_PREFIX + "CHATS_INITIATED"
        private const val REPORTS_SENT = KEY_PREFIX + "REPORTS_SENT"
        private const val JOINED_CHATS = KEY_PREFIX + "JOINED_CHATS"
        private const val USERS_FOUND_50_KM = KEY_PREFIX + "USERS_FOUND_50KM"
        private const val ACTIVE_CHATS = KEY_PREFIX + "ACTIVE_CHATS"
        private const val NO_SOUL_SEEN = KEY_PREFIX + "NO_SOUL_SEEN"
    }

}
