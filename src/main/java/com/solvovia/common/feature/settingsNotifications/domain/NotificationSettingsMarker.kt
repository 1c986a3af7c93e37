package com.solvovia.common.feature.settingsNotifications.domain

/**
 * интерфейс-маркер
 */
interface NotificationSettingsMarker
