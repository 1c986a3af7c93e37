/*
 * Implements UserPreferences on top of Android SharedPreferences, with each value under its own
 * string key. Email and user id are also copied into the optional analytics user properties when
 * they are set. Every write goes through apply, including the androidx edit block, which applies
 * by default, so writes reach disk asynchronously. Date lists are stored as string sets and parsed
 * on read. clear drops account data but keeps the device ids and the last seen like date.
 */
package app.storage

import android.content.SharedPreferences

import androidx.core.content.edit

import app.user.StoredLocationInfo

import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.util.parseDateTime

import java.util.Date

class SharedUserPreferences(
    private val preferences: SharedPreferences,
    private val analyticsUserProperties: AnalyticsUserProperties?
) : UserPreferences {

    /**
     * These strings are the keys that hold persisted data, so renaming one orphans values already
     * saved under the old name. DEVICE_ID, LOCAL_DEVICE_ID and the STORED_LOCATION keys use a dot
     * after the prefix where the others use an underscore.
     */
    companion object {
        private const val USER_EMAIL = "com.solvovia.common_USER_EMAIL"
        private const val PHONE = "com.solvovia.common_PHONE"
        private const val PHONE_CODE = "com.solvovia.common_PHONE_CODE"
        private const val EMAIL_CODE = "com.solvovia.common_EMAIL_CODE"
        private const val USER_ID = "com.solvovia.common_USER_ID"
        private const val SEEN_LOCATION = "com.solvovia.common_SEEN_LOCATION"
        private const val SEEN_ONBOARDING = "com.solvovia.common_SEEN_ONBOARDING"
        private const val NEWS_AND_STORIES_ENABLED = "com.solvovia.common_NEWS_AND_STORIES_ENABLED"
        private const val USER_CHATS_IDS = "com.solvovia.common_USER_CHATS_IDS"
        private const val USER_OLD = "com.solvovia.common_USER_OLD"
        private const val USER_IDS_WHOSE_LIKE_WAS_SEEN = "com.solvovia.common_USER_IDS_WHOSE_LIKE_WAS_SEEN"
        private const val USER_IDS_WHOSE_LIKE_WAS_NOT_SEEN = "com.solvovia.common_USER_IDS_WHOSE_LIKE_WAS_NOT_SEEN"
        private const val READ_MESSAGES = "com.solvovia.common_READ_MESSAGES"
        private const val LAST_SEEN_LIKE_DATE = "com.solvovia.common_LAST_SEEN_LIKE_DATE"
        private const val ACTIVE_CHAT_DATES = "com.solvovia.common_ACTIVE_CHAT_DATES"
        private const val REQUEST_DATES = "com.solvovia.common_REQUEST_DATES"
        private const val CHAT_CREATED_DATES = "com.solvovia.common_CHAT_CREATED_DATES"
        private const val DEVICE_ID = "com.solvovia.common.DEVICE_ID"
        private const val LOCAL_DEVICE_ID = "com.solvovia.common.LOCAL_DEVICE_ID"
        private const val CAN_SHOW_KOTH_OVERTHROWN = "com.solvovia.common_CAN_SHOW_KOTH_OVERTHROWN"
        private const val WAS_LOCATION_MESSAGE_SENT = "com.solvovia.common_WAS_LOCATION_MESSAGE_SENT"
        private const val WAS_KOTH_BOUGHT = "com.solvovia.common_WAS_KOTH_BOUGHT"
        private const val RATE_APP_NEXT_REMINDER_DATE = "com.solvovia.common_RATE_APP_NEXT_REMINDER_DATE"
        private const val HAS_USER_REJECTED_TO_RATE_APP = "com.solvovia.common_HAS_USER_REJECTED_TO_RATE_APP"
        private const val HAS_THREE_OR_MORE_ACTIVE_CHATS = "com.solvovia.common_HAS_THREE_OR_MORE_ACTIVE_CHATS"
        private const val STORED_LOCATION_UPDATE_TIME = "com.solvovia.common.STORED_LOCATION_UPDATE_TIME"
        private const val STORED_LOCATION_REAL_LOCATION = "com.solvovia.common.STORED_LOCATION_REAL_LOCATION"
    }

    /**
     * Both fields go into one editor, so they are applied together. Only updateTime and
     * realLocation are kept.
     */
    override fun saveLocation(locationInfo: StoredLocationInfo) {
        preferences.edit()
            .putLong(STORED_LOCATION_UPDATE_TIME, locationInfo.updateTime)
            .putBoolean(STORED_LOCATION_REAL_LOCATION, locationInfo.realLocation)
            .apply()
    }

    /**
     * All removals happen in one batch. DEVICE_ID, LOCAL_DEVICE_ID and LAST_SEEN_LIKE_DATE are not
     * listed, so they survive a clear.
     */
    override fun clear() {
        preferences.edit {
            remove(USER_EMAIL)
            remove(EMAIL_CODE)
            remove(USER_ID)
            remove(SEEN_LOCATION)
            remove(SEEN_ONBOARDING)
            remove(NEWS_AND_STORIES_ENABLED)
            remove(PHONE)
            remove(PHONE_CODE)
            remove(USER_CHATS_IDS)
            remove(USER_OLD)
            remove(USER_IDS_WHOSE_LIKE_WAS_SEEN)
            remove(USER_IDS_WHOSE_LIKE_WAS_NOT_SEEN)
            remove(READ_MESSAGES)
            remove(CAN_SHOW_KOTH_OVERTHROWN)
            remove(WAS_LOCATION_MESSAGE_SENT)
            remove(WAS_KOTH_BOUGHT)
            remove(ACTIVE_CHAT_DATES)
            remove(REQUEST_DATES)
            remove(CHAT_CREATED_DATES)
            remove(RATE_APP_NEXT_REMINDER_DATE)
            remove(HAS_USER_REJECTED_TO_RATE_APP)
            remove(HAS_THREE_OR_MORE_ACTIVE_CHATS)
            remove(STORED_LOCATION_UPDATE_TIME)
            remove(STORED_LOCATION_REAL_LOCATION)
        }
    }

    override fun setUserEmail(email: String?) {
        // A null email is written as a null string, which SharedPreferences treats as removing the
        // key, so getUserEmail then returns null.
        preferences.edit().putString(USER_EMAIL, email).apply()
        // Analytics never gets null; a null email is sent as an empty string.
        analyticsUserProperties?.setEmail(email.orEmpty())
    }

    override fun setLastSeenLikeDate(date: Date?) {
        preferences.edit {
            if (date == null) {
                remove(LAST_SEEN_LIKE_DATE)
            } else {
                // Only a later date replaces the stored one
                val lastDate = getLastSeenLikeDate()
                // The comparison is strict: with 1000 ms stored, passing 900 or 1000 leaves 1000
                // in place, and passing 1100 stores 1100.
                if (lastDate == null || lastDate.before(date)) {
                    putLong(LAST_SEEN_LIKE_DATE, date.time)
                }
            }
        }
    }

    override fun getActiveChatDates(): List<Date> {
        // A missing set becomes an empty list. Strings that parseDateTime cannot read are dropped,
        // and the result keeps the set's iteration order without sorting.
        val dates = preferences.getStringSet(ACTIVE_CHAT_DATES, null)
        return dates.orEmpty().toList().mapNotNull(::parseDateTime)
    }

    override fun setUserId(userId: String?) {
        // Unlike setUserEmail, null is stored as an empty string, so after setUserId(null)
        // getUserId returns "" rather than null.
        preferences.edit().putString(USER_ID, userId.orEmpty()).apply()
        analyticsUserProperties?.setUserId(userId.orEmpty())
    }

    override fun getRequestDates(): List<Date> {
        val dates = preferences.getStringSet(REQUEST_DATES, null)
        return dates.orEmpty().toList().mapNotNull(::parseDateTime)
    }

    override fun getLastSeenLikeDate(): Date? {
        // The default 0 is used only for reading; the contains check below tells a missing key
        // apart from a stored epoch time of 0.
        val time = preferences.getLong(LAST_SEEN_LIKE_DATE, 0)
        return if (preferences.contains(LAST_SEEN_LIKE_DATE)) Date(time) else null
    }

    override fun getChatCreatedDates(): List<Date> {
        val dates = preferences.getStringSet(CHAT_CREATED_DATES, null)
        return dates.orEmpty().toList().mapNotNull(::parseDateTime)
    }

    override fun setLocalDeviceId(localDeviceId: String?) {
        // Passing null removes the key, so getLocalDeviceId returns null again.
        preferences.edit().putString(LOCAL_DEVICE_ID, localDeviceId).apply()
    }

    override fun getLocalDeviceId(): String? = preferences.getString(LOCAL_DEVICE_ID, null)

    /**
     * This and the other boolean getters return false when the key has never been written or was
     * cleared.
     */
    override fun isOnboardingSeen(): Boolean = preferences.getBoolean(SEEN_ONBOARDING, false)

    override fun setOnboardingSeen(seen: Boolean) {
        preferences.edit().putBoolean(SEEN_ONBOARDING, seen).apply()
    }

    override fun getUserId(): String? = preferences.getString(USER_ID, null)

    override fun hasRejectedAppRating(): Boolean =
        preferences.getBoolean(HAS_USER_REJECTED_TO_RATE_APP, false)

    override fun wasKothBought(): Boolean =
        preferences.getBoolean(WAS_KOTH_BOUGHT, false)

    override fun setDeviceId(deviceId: String?) {
        // DEVICE_ID is separate from LOCAL_DEVICE_ID. It has no getter here and is not removed by
        // clear.
        preferences.edit().putString(DEVICE_ID, deviceId).apply()
    }

    override fun areNewsAndStoriesEnabled(): Boolean =
        preferences.getBoolean(NEWS_AND_STORIES_ENABLED, false)

    override fun wasLocationMessageSent(): Boolean =
        preferences.getBoolean(WAS_LOCATION_MESSAGE_SENT, false)

    override fun setNewsAndStoriesEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(NEWS_AND_STORIES_ENABLED, enabled).apply()
    }

    override fun getEmailCode(): String? = preferences.getString(EMAIL_CODE, null)

    override fun hasThreeOrMoreActiveChats(): Boolean =
        preferences.getBoolean(HAS_THREE_OR_MORE_ACTIVE_CHATS, false)

    /**
     * Returned as the raw stored string with no date parsing; null when absent.
     */
    override fun getRateAppNextReminderDate(): String? =
        preferences.getString(RATE_APP_NEXT_REMINDER_DATE, null)

    override fun setEmailCode(code: String?) {
        // A null code removes the key. clear also removes it.
        preferences.edit().putString(EMAIL_CODE, code).apply()
    }

    override fun getUserEmail(): String? = preferences.getString(USER_EMAIL, null)
}
