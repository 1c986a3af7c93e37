/*
 * Drives the settings screen: restoring purchases, showing the user's email on start, sharing an
 * email log, opening pages and deleting the account. Work runs through SettingsInteractor or
 * CurrentUserService, via callbacks or coroutines, and results go to the nullable view, so every
 * update is skipped while no view is attached.
 */
package com.solvovia.settings

import androidx.lifecycle.viewModelScope
import app.analytics.PaywallDelegate
import app.misc.callbacks.SettingsNavigation
import com.solvovia.common.arch.Presenter
import com.solvovia.common.domain.currentUser.CurrentUserService
import support.EmailLog
import com.solvovia.settings.domain.SettingsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class SettingsPresenter<T : SettingsView>(
    private val interactor: SettingsInteractor,
    private val currentUserService: CurrentUserService,
    private val router: SettingsNavigation
) : Presenter<T>() {

    /**
     * Restore callback; hides the progress shown by onRestorePurchasesClick, then reports either
     * success or that no subscriptions were restored.
     */
    private fun onSubscriptionsRestored(success: Boolean) {
        view?.apply {
            hideProgress()
            if (success) {
                updateSubscriptionView()
                showRestoreSuccess()
            } else {
                onNoSubscriptionsRestored()
            }
        }
    }

    private fun updateSubscriptionView() {
        view?.setRestoreButtonEnabled(true)
    }

    fun onRestorePurchasesClick() {
        PaywallDelegate.trackFilter()
        view?.showProgress()
        // Completion arrives via onSubscriptionsRestored; failures go to onError instead.
        interactor.restoreSubscriptions(this::onSubscriptionsRestored, this::onError)
    }

    fun doOnStart() {
        // The email load runs in viewModelScope, so it is cancelled when the presenter is cleared,
        // and any exception goes to onError.
        viewModelScope.launch {
            try {
                val email = interactor.getUserEmail()
                showMessage(email)
            } catch (t: Throwable) {
                onError(t)
            }
        }

        // Runs immediately, before the email coroutine finishes.
        updateSubscriptionView()
    }

    fun onFaqClick() {
        PaywallDelegate.trackClose()
        router.openFaq()
    }

    fun onNotificationsClick() {
        PaywallDelegate.trackCrop()
        router.openNotificationSettings()
    }

    private fun showMessage(message: String) {
        view?.showMessage(message)
    }

    private fun sendEmail() {
        interactor.loadEmailLog(this::onEmailLogAvailable, this::onError)
    }

    private fun onEmailLogAvailable(emailLog: EmailLog) {
        router.shareEmailLog(emailLog)
    }

    fun onPrivacyClick() {
        router.openPrivacyPolicy()
    }

    fun onTermsClick() {
        router.openTerms()
    }

    fun resetAnalyticsSource() {
        PaywallDelegate.trackUpload()
    }

    fun clearSubscriptions() {
        interactor.clear()
    }

    fun onDeleteAccount() {
        // GlobalScope keeps deletion running after this presenter is cleared; if deleteAccount
        // throws, the intro screen is never opened.
        GlobalScope.launch {
            currentUserService.deleteAccount()
            // Navigation has to happen on the main thread
            withContext(Dispatchers.Main) {
                router.openIntroAfterDelete()
            }
        }
    }

    fun onSendEmailClick() {
        sendEmail()
    }
}
