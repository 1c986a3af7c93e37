package com.solvovia.hole.screen.notificationSettings

import com.solvovia.common.arch.Presenter

/**
 * Progress is shown while settings load and hidden on success, on stop and on every logged error.
 */
interface NotificationSettingsView : Presenter.View2 {
    fun hideProgress()

    fun showProgress()

    fun setLikesChecked(checked: Boolean)

    fun setMessagesChecked(checked: Boolean)
}
