/*
 * A synchronous read and a suspending write of the whole notification settings snapshot.
 */
package com.solvovia.common.feature.settingsNotifications.domain

interface NotificationSettingsRepository {

    suspend fun setSettings(settings: NotificationSettings)
    fun getSettings(): NotificationSettings

}
