/*
 * Lists the screen operations SettingsPresenter calls: message text, restore button state,
 * progress and restore results.
 */
package com.solvovia.settings

import com.solvovia.common.arch.Presenter

interface SettingsView : Presenter.View2 {

    fun showMessage(message: String)

    fun setRestoreButtonEnabled(enabled: Boolean)

    fun showProgress()

    fun hideProgress()

    fun showRestoreSuccess()

    fun onNoSubscriptionsRestored()
}
