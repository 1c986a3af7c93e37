/*
 * Per-switch storage for the three notification flags. The repository reads and writes each flag
 * separately.
 */
package com.solvovia.common.feature.settingsNotifications.domain

interface NotificationSettingsLocalSource {

    fun setNewsEnabled(newsEnabled: Boolean)
    fun isNewsEnabled(): Boolean
    fun isMessagesEnabled(): Boolean
    fun setMessagesEnabled(messagesEnabled: Boolean)
    fun setLikesEnabled(likesEnabled: Boolean)
    fun isLikesEnabled(): Boolean

}
