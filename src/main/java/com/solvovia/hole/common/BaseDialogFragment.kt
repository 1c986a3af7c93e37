package com.solvovia.hole.common

import androidx.appcompat.app.AppCompatDialogFragment
import com.solvovia.common.arch.Presenter
import com.solvovia.hole.R
import com.solvovia.hole.common.util.notifyHostActivity
import com.solvovia.hole.common.util.showDefaultSnackbar
import com.solvovia.hole.common.util.showSnackbar
import permissions.PermissionRequester

abstract class BaseDialogFragment : AppCompatDialogFragment(), Presenter.View, PermissionRequester {

    /**
     * A request counts as pending only while the dialog is attached to its host.
     */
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
     * Unlike BaseFragment, an expired API key only shows the default snackbar here.
     */
    override fun onApiKeyExpired() {
        showDefaultSnackbar(this)
    }

    override fun finish() {
        showDefaultSnackbar(this)
    }

    override fun showErrorMessage(text: String) {
        showSnackbar(this, text)
    }
}
