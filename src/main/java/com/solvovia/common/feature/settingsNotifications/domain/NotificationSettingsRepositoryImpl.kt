package com.solvovia.common.feature.settingsNotifications.domain

import app.notification.SdkNotificationSource

class NotificationSettingsRepositoryImpl(
    private val local: NotificationSettingsLocalSource,
    private val remote: SdkNotificationSource
) : NotificationSettingsRepository {

    /**
     * Read from local storage on every access. Nothing is held in memory.
     */
    private val current: NotificationSettings
        get() = NotificationSettings(
            local.isLikesEnabled(),
            local.isMessagesEnabled(),
            local.isNewsEnabled()
        )

    private fun NotificationSettings.apply() {
        local.setLikesEnabled(likesEnabled)
        local.setMessagesEnabled(messagesEnabled)
        local.setNewsEnabled(newsEnabled)
    }

    /**
     * Remote updates run before the local save. If one throws, local storage stays unchanged, so
     * the next call sees the same difference and sends it again.
     */
    override suspend fun setSettings(settings: NotificationSettings) {
        val current = current

        // если была изменена настройка параметра уведомления о лайках и/или сообщениях,
        // используем метод обновления этих параметров
        if ((current.likesEnabled != settings.likesEnabled) ||
            (current.messagesEnabled != settings.messagesEnabled)
        ) {
            // Both flags are sent together, even when only one of them changed.
            remote.updateLikesAndMessages(settings.likesEnabled, settings.messagesEnabled)
        }

        // если была изменена настройка параметра уведомления о новостях,
        // используем метод обновления этой настройки
        if (current.newsEnabled != settings.newsEnabled) {
            remote.updateNewsEnabled(settings.newsEnabled)
        }

        // если есть новые настройки, сохраним
        if (current != settings) {
            settings.apply()
        }
    }

    override fun getSettings(): NotificationSettings = current

}
