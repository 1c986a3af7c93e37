/*
 * Runs the startup login check and turns its result into navigation to the auth or main flow, then
 * applies any chat deep link from the start intent after the main flow opens. It also relays
 * fragment-switch events to the view for status bar coloring through an Rx subscription that
 * disposeSubscriptions ends.
 */
package com.solvovia.hole.screen.main

import app.analytics.UserDelegate
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.fragments.FragmentRelay
import chat.model.ChatKey
import com.solvovia.common.arch.Presenter
import com.solvovia.common.feature.settingsNotifications.domain.NotificationType
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.screen.main.domain.MainInteractor
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import logging.Logger2
import notification.NotificationIntentFactory

class MainPresenter(
    private val interactor: MainInteractor,
    private val router: HoleCiceroneRouter,
    private val fragmentsSwitchingBus: FragmentRelay
) : Presenter<MainView>() {

    private var subscription: Disposable? = null
    private var loginInProgress = false

    /** The intent of a fresh start (a push opened while no MainActivity ran): its deep link follows the login. */
    private var startIntent: Intent? = null

    override fun onBindView(isAttached: Boolean) {
        // Each switched fragment is forwarded to the view; errors are only logged.
        subscription = fragmentsSwitchingBus.getEvents().subscribe(
            { fragment -> view?.syncStatusBar(fragment) },
            { Logger2.logError(it) }
        )
    }

    fun disposeSubscriptions() {
        interactor.dispose()
        subscription?.dispose()
    }

    fun handleIntent(intent: Intent) {
        when (val notificationType = NotificationIntentFactory.readNotificationType(intent)) {
            is NotificationType.ChatMessage -> notificationType.chatId?.let { chatId ->
                router.openMainFlow(1002)
                router.openChat(ChatKey.ChatId(chatId))
            }
            else -> Unit
        }
    }

    fun onFirstStart(intent: Intent? = null) {
        // Kept so openMainFlow can apply its deep link once login succeeds.
        startIntent = intent
        UserDelegate.trackStepThree()
        loginInProgress = true
        tryLogin()
    }

    private fun tryLogin() {
        viewModelScope.launch {
            val authState = try {
                interactor.getAuthState()
            } catch (e: Exception) {
                // On failure storages are cleared and the error reported, and no flow is opened.
                tryClearStorageAndLogout(e)
                onError(e)
                return@launch
            }
            handleLoginResult(authState)
        }
    }

    private suspend fun tryClearStorageAndLogout(e: Throwable) {
        try {
            interactor.clearStoragesForFatalError(e)
        } catch (e: Throwable) {
            // A failed cleanup is reported too, so onError may run twice for one login.
            onError(e)
        }
    }

    private fun handleLoginResult(authState: MainInteractor.AuthStateWrapper) {
        // Both flags are required: an authorized user with unset gender fields still goes to the
        // auth flow.
        if (authState.isAuthorized && authState.isGenderComboFieldsSet) {
            openMainFlow()
        } else {
            openAuthFlow()
        }
    }

    private fun openAuthFlow() {
        loginInProgress = false
        view?.showContent()
        router.openAuthFlow()
    }

    private fun openMainFlow() {
        loginInProgress = false
        view?.showContent()
        router.openMainFlow()
        startIntent?.let(::handleIntent)
    }

    fun doOnStart() {
        interactor.subscribeAnalyticsUpdates(::onError)
    }

    fun logout() {
        router.openAppStore()
    }
}
