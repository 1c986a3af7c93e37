package com.solvovia.hole.common

import androidx.fragment.app.Fragment
import com.solvovia.common.arch.Presenter
import com.solvovia.common.arch.redux.BaseUIEvent
import com.solvovia.common.arch.redux.EmptyUIEvent
import com.solvovia.common.arch.redux.ReduxResult
import com.solvovia.common.arch.redux.ViewEvent
import com.solvovia.common.util.hideKeyboard
import com.solvovia.hole.R
import com.solvovia.hole.common.util.notifyHostActivity
import com.solvovia.hole.common.util.showDefaultSnackbar
import com.solvovia.hole.common.util.showSnackbar
import com.solvovia.hole.common.view.FragmentHelper
import com.solvovia.hole.screen.main.MainActivity
import app.core.IdProvider
import permissions.PermissionRequester

abstract class BaseFragment : Fragment(), Presenter.View, PermissionRequester, IdProvider {

    /**
     * Subclasses override this to keep the keyboard open across pause.
     */
    open fun shouldDismissOnPause() = dismissOnPause

    override fun onPause() {
        // The keyboard is hidden before super.onPause runs.
        if (shouldDismissOnPause()) {
            hideKeyboard(this)
        }
        super.onPause()
    }

    fun handleNotification(notification: ReduxResult) {
        // The first matching branch wins, and notifications matching no branch are ignored.
        when {
            notification is ViewEvent.FragmentEvent -> FragmentHelper.handleEvent(this)
            notification is ViewEvent.GenericErrorEvent -> showGenericError()
            notification is ViewEvent.ApiKeyExpiredEvent -> onApiKeyExpired()
            notification is ViewEvent.SessionConflictEvent -> showSessionConflict()
            notification is ViewEvent.ErrorMessageEvent -> showErrorMessage(notification.message)
            // Any BaseUIEvent not caught by an earlier branch is deliberately ignored.
            notification is BaseUIEvent -> {
                // do nothing
            }
            notification is EmptyUIEvent -> hideKeyboard(this)
        }
    }

    override fun hasPendingRequest() = isAdded && !isDetached

    override fun showGenericError() {
        showDefaultSnackbar(this)
    }

    override fun showSessionConflict() {
        showSnackbar(this, getString(R.string.error_subscription_on_another_account))
    }

    override fun showNoConnection() {
        notifyHostActivity(this)
    }

    /**
     * This is the container id reported through IdProvider for fragments hosted in the main
     * activity.
     */
    override fun getRootId() = R.id.activity_main_root

    /**
     * Outside MainActivity, an expired key is silently ignored.
     */
    override fun onApiKeyExpired() {
        (activity as? MainActivity)?.onApiKeyExpired()
    }

    override fun showErrorMessage(text: String) {
        showSnackbar(this, text)
    }

    override fun finish() {
        showDefaultSnackbar(this)
    }

    /**
     * This is set at construction, before any onPause call can read it through
     * shouldDismissOnPause.
     */
    private val dismissOnPause = true
}
