/*
 * Stores three notification switches as booleans. Each setter writes with apply, so getters see
 * the new value at once while the disk write happens asynchronously. A getter's default applies
 * only while its key has never been written.
 */
package settings.notifications

import android.content.Context
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsLocalSource

/**
 * The local copy of the notification settings, in the app's default preferences. Likes and
 * messages notify until switched off; news stay off until switched on.
 */
class NotificationSettingsPreferences(context: Context) : NotificationSettingsLocalSource {

    private companion object {
        /**
         * Renaming any of these keys would leave the stored value unread, and the getter would
         * fall back to its default.
         */
        const val LIKES_ENABLED = "com.solvovia.common_NOTIFICATIONS_LIKES_ENABLED"
        const val MESSAGES_ENABLED = "com.solvovia.common_NOTIFICATIONS_MESSAGES_ENABLED"
        const val NEWS_ENABLED = "com.solvovia.common_NOTIFICATIONS_NEWS_ENABLED"
    }

    /**
     * The file name is the package name plus _preferences; a different name would read an empty
     * file and return only defaults.
     */
    private val preferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    override fun setNewsEnabled(newsEnabled: Boolean) =
        preferences.edit().putBoolean(NEWS_ENABLED, newsEnabled).apply()

    override fun isNewsEnabled(): Boolean = preferences.getBoolean(NEWS_ENABLED, false)

    override fun isMessagesEnabled(): Boolean = preferences.getBoolean(MESSAGES_ENABLED, true)

    override fun setMessagesEnabled(messagesEnabled: Boolean) =
        preferences.edit().putBoolean(MESSAGES_ENABLED, messagesEnabled).apply()

    override fun setLikesEnabled(likesEnabled: Boolean) =
        preferences.edit().putBoolean(LIKES_ENABLED, likesEnabled).apply()

    override fun isLikesEnabled(): Boolean = preferences.getBoolean(LIKES_ENABLED, true)
}
