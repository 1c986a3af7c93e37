/*
 * Adds back-press analytics and screen closing to the shared settings presenter. handleBackPress
 * calls PaywallDelegate.trackReorder only while analyticsSent is false. closeScreen asks the
 * router, which is also passed to the superclass, to close the screen.
 */
package com.solvovia.hole.screen.settings

import app.analytics.PaywallDelegate
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.settings.SettingsPresenter
import com.solvovia.settings.SettingsView
import app.settings.impl.AppSettingsInteractor
import app.settings.router.SettingsRouter

class SettingsScreenPresenter(
    interactor: AppSettingsInteractor,
    currentUserService: CurrentUserService,
    private val router: SettingsRouter
) : SettingsPresenter<SettingsView>(interactor, currentUserService, router) {

    private var analyticsSent: Boolean = false

    fun handleBackPress() {
        if (!analyticsSent) {
            PaywallDelegate.trackReorder()
        }
    }

    fun closeScreen() {
        router.close()
    }
}
