/*
 * Drives the location permission flow for one BaseFragment. Requests go through a
 * PermissionHelper, the fragment forwards permission results here, and outcomes reach the optional
 * Callback listener. A grant passes its request code on, and a permanent denial goes to the helper
 * with a retry action. The dialog and snackbar offer ways to open settings or try again.
 */
package com.solvovia.hole.common

import android.app.AlertDialog
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.solvovia.common.util.permissions.PermissionDeniedForeverException
import com.solvovia.hole.R
import com.solvovia.hole.common.util.PermissionHelper

class LocationErrorsResolver(private val fragment: BaseFragment) {

    /**
     * Nullable; every callback is dropped while no listener is set.
     */
    var listener: Callback? = null

    private var permissionHelper: PermissionHelper = PermissionHelper(fragment)

    interface Callback {
        fun onPermissionGranted(requestCode: Int)
        fun onRetryRequested()
        fun onSettingsRequested()
    }

    private fun onPermissionError(t: Throwable) {
        // Only a permanent denial is handled; any other error is ignored.
        if (t is PermissionDeniedForeverException) {
            permissionHelper.handlePermissionError(t, { listener?.onRetryRequested() })
        }
    }

    private fun onPermissionGranted(requestCode: Int) {
        listener?.onPermissionGranted(requestCode)
    }

    fun showSettingsDialog(onDismiss: (() -> Unit)? = null) {
        // The dismiss listener also fires after the Settings button, so this flag keeps onDismiss
        // for cancel, back or outside taps only.
        var hasPositiveActionBeenPerformed = false
        AlertDialog.Builder(fragment.requireContext(), R.style.HoleTheme_AlertDialog)
            .setTitle(R.string.common_error)
            .setMessage(R.string.location_permission_permanently_denied)
            .setPositiveButton(R.string.common_settings) { _, _ ->
                hasPositiveActionBeenPerformed = true
                listener?.onSettingsRequested()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ -> }
            .setOnDismissListener {
                if (!hasPositiveActionBeenPerformed) {
                    onDismiss?.invoke()
                }
            }
            .show()
    }

    fun showSnackbar() {
        // Shows nothing while the fragment has no view.
        fragment.view?.let {
            Snackbar.make(it, R.string.location_permission_permanently_denied, Snackbar.LENGTH_LONG)
                .setAction(R.string.common_try_again, ::onSnackbarAction)
                .show()
        }
    }

    private fun onSnackbarAction(v: View) {
        listener?.onRetryRequested()
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionHelper.onResult(
            permissions,
            grantResults,
            requestCode,
            ::onPermissionGranted,
            ::onPermissionError
        )
    }

    fun requestPermission() {
        permissionHelper.requestLocationPermission()
    }

    /** The location service is off: the dialog's Settings button reaches the listener's onSettingsRequested. */
    fun checkSettings() {
        // No onDismiss is passed, so closing without Settings does nothing further.
        showSettingsDialog()
    }
}
