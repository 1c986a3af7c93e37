/*
 * Exposes the notification settings subcomponent as a property for fragment injection.
 */
package app.di.notificationSettings

interface NotificationSettingsComponentProvider {

    val notificationSettingsComponent: NotificationSettingsComponent
}
