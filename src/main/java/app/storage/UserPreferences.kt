/*
 * Defines the per-user store: ids, email and its code, onboarding and feature flags, dates of
 * likes, chats and requests, and saved location info. Nullable getters report values that are
 * absent, and clear resets stored user state.
 */
package app.storage

import app.user.StoredLocationInfo

import java.util.Date

interface UserPreferences {
    fun getUserId(): String?
    fun setUserId(userId: String?)
    fun getUserEmail(): String?
    fun setUserEmail(email: String?)
    /**
     * In SharedUserPreferences, null clears the date and a non-null date is stored only if it is
     * later.
     */
    fun setLastSeenLikeDate(date: Date?)
    fun getLastSeenLikeDate(): Date?
    fun getActiveChatDates(): List<Date>
    fun getRequestDates(): List<Date>
    fun getChatCreatedDates(): List<Date>
    fun setDeviceId(deviceId: String?)
    fun getLocalDeviceId(): String?
    fun setLocalDeviceId(localDeviceId: String?)
    fun setEmailCode(code: String?)
    fun getEmailCode(): String?
    fun isOnboardingSeen(): Boolean
    fun setOnboardingSeen(seen: Boolean)
    fun areNewsAndStoriesEnabled(): Boolean
    fun setNewsAndStoriesEnabled(enabled: Boolean)
    fun wasLocationMessageSent(): Boolean
    fun wasKothBought(): Boolean
    fun getRateAppNextReminderDate(): String?
    fun hasRejectedAppRating(): Boolean
    fun hasThreeOrMoreActiveChats(): Boolean
    fun saveLocation(locationInfo: StoredLocationInfo)
    fun clear()
}
