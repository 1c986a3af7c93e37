/*
 * Loads, shows and saves notification settings for a view, and keeps the last known saved settings
 * so it can skip needless updates. onStart reads the settings and pushes them to the view. A save
 * builds a new NotificationSettings and launches an update in viewModelScope only when it differs.
 * The back path closes the router once the settings are saved or already match. Errors go to the
 * error handler, which also hides progress.
 */
package com.solvovia.hole.screen.notificationSettings

import app.analytics.PaywallDelegate
import androidx.lifecycle.viewModelScope
import com.solvovia.common.arch.Presenter
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettings
import com.solvovia.common.util.ErrorHandler2
import kotlinx.coroutines.launch
import app.navigation.actions.NotificationSettingsRouter
import settings.notifications.NotificationsSettingsInteractor

abstract class NotificationSettingsPresenter<T : NotificationSettingsView>(
    private val interactor: NotificationsSettingsInteractor,
    private val router: NotificationSettingsRouter,
) : Presenter<T>() {

    /**
     * Besides the base handling, hides the progress mask when an error is logged.
     */
    override val errorHandler = object : ErrorHandler2({ view }) {
        override fun onErrorLogged(error: Throwable) {
            view?.hideProgress()
        }
    }

    /**
     * Null until the first successful load, so the first save always differs and sends an update.
     */
    private var currentSettings: NotificationSettings? = null

    init {
        PaywallDelegate.trackDelete()
    }

    private fun showSettings(settings: NotificationSettings) {
        currentSettings = settings
        view?.hideProgress()
        view?.setLikesChecked(settings.likesEnabled)
        view?.setMessagesChecked(settings.messagesEnabled)
        // Hook for subclasses, called after the view has been updated.
        onSettingsShown(settings)
    }

    open fun onStart() {
        view?.showProgress()
        runCatching { interactor.getNotificationsSettings() }
            .onSuccess { showSettings(it) }
            .onFailure { onError(it) }
    }

    fun onStop() {
        view?.hideProgress()
        interactor.clear()
    }

    fun saveSettings(
        likesEnabled: Boolean,
        messagesEnabled: Boolean,
        newsEnabled: Boolean?
    ) {
        setSettings(likesEnabled, messagesEnabled, newsEnabled)
    }

    private fun setSettings(
        likesEnabled: Boolean,
        messagesEnabled: Boolean,
        newsEnabled: Boolean?,
        onComplete: () -> Unit = {}
    ) {
        // A null news value becomes false before the comparison, so null and false are treated the
        // same.
        val newSettings = NotificationSettings(
            likesEnabled = likesEnabled,
            messagesEnabled = messagesEnabled,
            newsEnabled = newsEnabled ?: false,
        )
        // When the new settings equal the last saved ones, no update is sent and onComplete runs
        // at once.
        if (currentSettings == newSettings) {
            onComplete()
        } else {
            viewModelScope.launch {
                // currentSettings changes only after a successful update, so a failed save is
                // attempted again on the next pause or back press; a saved change then completes.
                runCatching { interactor.updateNotificationsSettings(newSettings) }
                    .onSuccess {
                        currentSettings = newSettings
                        onComplete()
                    }
                    .onFailure { onError(it) }
            }
        }
    }

    fun onBackClicked(
        likesEnabled: Boolean,
        messagesEnabled: Boolean,
        newsEnabled: Boolean?
    ) {
        // router.close runs only after a matching or successfully saved state; a failed save
        // leaves the screen open.
        setSettings(likesEnabled, messagesEnabled, newsEnabled) {
            router.close()
        }
    }

    fun onMessagesSwitchChanged(enabled: Boolean) {
        PaywallDelegate.setNotificationsEnabled(enabled)
    }

    fun onLikesSwitchChanged(enabled: Boolean) {
        PaywallDelegate.setPrivate(enabled)
    }

    open fun onSettingsShown(data: NotificationSettings) {}
}
