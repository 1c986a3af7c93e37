/*
 * Base fragment that turns presenter callbacks and redux results into user feedback.
 * handleNotification maps each result type to a Presenter.View callback, and those callbacks show
 * snackbars, notify the host activity or hand the error to an ErrorView activity. It also hides
 * the keyboard on pause unless a subclass opts out.
 */
package com.solvovia.hole.common

import androidx.fragment.app.Fragment
import com.solvovia.common.arch.Presenter
import com.solvovia.common.arch.redux.BaseUIEvent
import com.solvovia.common.arch.redux.EmptyUIEvent
import com.solvovia.common.arch.redux.ReduxResult
import com.solvovia.common.arch.redux.ViewEvent
import com.solvovia.common.util.hideKeyboard
import com.solvovia.hole.R
import com.solvovia.hole.common.util.showDefaultSnackbar
import com.solvovia.hole.common.util.showSnackbar
import com.solvovia.hole.common.view.notifyHostActivity
import com.solvovia.common.util.ErrorView
import android.app.Activity
import app.core.IdProvider
import permissions.PermissionRequester

abstract class BaseFragment : Fragment(), Presenter.View, PermissionRequester, IdProvider {

    /**
     * Subclasses override this to keep the keyboard open on pause; the default comes from
     * dismissOnPause, which is true.
     */
    open fun shouldDismissOnPause() = dismissOnPause

    override fun onPause() {
        if (shouldDismissOnPause()) {
            hideKeyboard()
        }
        super.onPause()
    }

    /**
     * The ViewEvent checks come before the BaseUIEvent branch, so if those events are also
     * BaseUIEvent they still reach their handlers; a result matching no branch is ignored.
     */
    fun handleNotification(notification: ReduxResult) {
        when {
            notification is ViewEvent.NoConnectionEvent -> notifyHostActivity()
            notification is ViewEvent.GenericErrorEvent -> showGenericError()
            notification is ViewEvent.ApiKeyExpiredEvent -> onApiKeyExpired()
            notification is ViewEvent.SessionConflictEvent -> showSessionConflict()
            notification is ViewEvent.ErrorMessageEvent -> showErrorMessage(notification.message)
            notification is BaseUIEvent -> {
                // do nothing
            }
            notification is EmptyUIEvent -> hideKeyboard()
        }
    }

    /**
     * True only while the fragment is added and not detached.
     */
    override fun hasPendingRequest() = isAdded && !isDetached

    override fun showGenericError() {
        showDefaultSnackbar()
    }

    override fun showSessionConflict() {
        showSnackbar(getString(R.string.error_subscription_on_another_account))
    }

    override fun showNoConnection() {
        notifyHostActivity()
    }

    override fun getId2() = R.id.activityRoot

    /**
     * Only an activity that implements ErrorView hears of the expired key; otherwise the call does
     * nothing.
     */
    override fun onApiKeyExpired() {
        (activity as? ErrorView)?.onApiKeyExpired()
    }

    override fun showErrorMessage(text: String) {
        showSnackbar(text)
    }

    override val activity2: Activity get() = requireActivity()

    override fun finish() {
        showDefaultSnackbar()
    }

    private val dismissOnPause = true
}
