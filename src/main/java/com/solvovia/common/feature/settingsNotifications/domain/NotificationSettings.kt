/*
 * An immutable snapshot of the three notification switches: likes, messages and news.
 */
package com.solvovia.common.feature.settingsNotifications.domain

data class NotificationSettings(
        val likesEnabled: Boolean,
        val messagesEnabled: Boolean,
        val newsEnabled: Boolean
)
