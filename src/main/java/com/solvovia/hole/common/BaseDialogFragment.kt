/*
 * Gives dialog fragments one shared answer to the presenter's view callbacks: most error callbacks
 * and finish show the default snackbar, a session conflict shows a fixed message, and no
 * connection is passed to the host activity.
 */
package com.solvovia.hole.common

import androidx.appcompat.app.AppCompatDialogFragment
import com.solvovia.common.arch.Presenter
import com.solvovia.hole.R
import com.solvovia.hole.common.util.notifyHostActivity
import com.solvovia.hole.common.util.showDefaultSnackbar
import com.solvovia.hole.common.util.showSnackbar
import permissions.PermissionRequester
import android.app.Activity

abstract class BaseDialogFragment : AppCompatDialogFragment(), Presenter.View, PermissionRequester {

    /**
     * Reports a request as pending only while the dialog is added and not detached.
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

    override fun onApiKeyExpired() {
        showDefaultSnackbar()
    }

    override val activity2: Activity get() = requireActivity()

    override fun finish() {
        showDefaultSnackbar()
    }

    override fun showErrorMessage(text: String) {
        showSnackbar(text)
    }
}
