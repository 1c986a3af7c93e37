/*
 * View calls the Hole presenter uses for the prompt and switches.
 */
package com.solvovia.hole.screen.notificationSettings

interface HoleNotificationSettingsView : NotificationSettingsView {

    fun setNotificationsSettingsVisible(visible: Boolean)

    fun setSwitchesEnabled(enabled: Boolean)
}
