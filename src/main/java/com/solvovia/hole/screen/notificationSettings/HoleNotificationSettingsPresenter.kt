/*
 * Adds to the shared settings presenter a live watch on whether notifications are enabled, plus a
 * route to the system settings screen.
 */
package com.solvovia.hole.screen.notificationSettings

import app.navigation.actions.NotificationSettingsRouter
import settings.notifications.NotificationsSettingsInteractor

class HoleNotificationSettingsPresenter(
    private val interactor: NotificationsSettingsInteractor,
    private val router: NotificationSettingsRouter,
) : NotificationSettingsPresenter<HoleNotificationSettingsView>(interactor, router) {

    override fun onStart() {
        super.onStart()
        interactor.subscribeToNotificationsEnabled({
            // When notifications are disabled, the prompt shows and both switches lock; enabling
            // reverses both.
            view?.setNotificationsSettingsVisible(!it)
            view?.setSwitchesEnabled(it)
        }, ::onError)
    }

    fun onPushSettingsClick() {
        router.openSystemSettings()
    }
}
