/*
 * Wraps a PermissionRequester to request camera, gallery-read and location permissions, interpret
 * grant results and handle permanent denials. onResult maps raw results to PermissionState values
 * through PermissionsChecker and reports each permanent denial as a typed error through onError.
 * It then updates UserDelegate flags and calls onSuccess if anything was granted, or onCanceled
 * otherwise. A caller can pass such an error to handlePermissionError, which shows a settings
 * dialog only while the requester has a pending request. Declining that dialog resets the matching
 * UserDelegate flag.
 */
package com.solvovia.hole.common.util

import android.Manifest
import androidx.appcompat.app.AlertDialog
import com.solvovia.common.util.permissions.PermissionDeniedForeverException
import com.solvovia.common.util.permissions.PermissionState
import com.solvovia.hole.R
import logging.Logger2
import permissions.PermissionRequester
import permissions.PermissionsChecker

class PermissionHelper(private val permissionResolver: PermissionRequester) {

    private val permissionChecker = PermissionsChecker(permissionResolver)

    // region errors

    class CameraPermissionDeniedForever : PermissionDeniedForeverException(Manifest.permission.CAMERA)

    /**
     * These typed errors let onResult and the dialog pick their handling and texts by type. Each
     * one carries the permission string it stands for.
     */
    class GalleryReadPermissionDeniedForever :
        PermissionDeniedForeverException(Manifest.permission.READ_EXTERNAL_STORAGE)

    class GalleryWritePermissionDeniedForever :
        PermissionDeniedForeverException(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    class LocationPermissionDeniedForever :
        PermissionDeniedForeverException(Manifest.permission.ACCESS_FINE_LOCATION)

    // endregion

    // region request callbacks

    fun handlePermissionError(
        error: PermissionDeniedForeverException,
        onAppSettingsClick: () -> Unit,
        onAppSettingsCanceled: () -> Unit = {}
    ): Boolean {
        // With no pending request, nothing is shown and false is returned, so the caller must
        // handle the error itself.
        return if (permissionResolver.hasPendingRequest()) {
            showPermissionDeniedForeverDialog(error, onAppSettingsClick, onAppSettingsCanceled)
            true
        } else {
            false
        }
    }

    fun onResult(
        permissions: Array<out String>,
        results: IntArray,
        requestCode: Int,
        onSuccess: (requestCode: Int) -> Unit,
        onError: (error: Throwable) -> Unit,
        onCanceled: (forever: Boolean) -> Unit = {}
    ) {
        // The spread copies the out-projected array into the Array<String> that mapGrantResults
        // expects.
        val permissionToState = permissionChecker.mapGrantResults(arrayOf(*permissions), results)
        // A single grant is enough for success. For example, CAMERA granted with LOCATION denied
        // forever calls onError with LocationPermissionDeniedForever, then onSuccess; onCanceled
        // is not called. If the map is empty, onCanceled(false) runs.
        var isGranted = false
        var isDeniedForever = false
        permissionToState.forEach { (permission, state) ->
            when (state) {
                PermissionState.GRANTED -> isGranted = true
                PermissionState.DENIED -> {
                    // do nothing
                }
                // Permissions other than these four produce the base exception.
                // showPermissionDeniedForeverDialog logs that type and finishes the requester
                // instead of showing a dialog.
                PermissionState.DENIED_FOREVER -> {
                    val error = when (permission) {
                        Manifest.permission.ACCESS_FINE_LOCATION -> LocationPermissionDeniedForever()
                        Manifest.permission.CAMERA -> CameraPermissionDeniedForever()
                        Manifest.permission.READ_EXTERNAL_STORAGE -> GalleryReadPermissionDeniedForever()
                        Manifest.permission.WRITE_EXTERNAL_STORAGE -> GalleryWritePermissionDeniedForever()
                        else -> PermissionDeniedForeverException(permission)
                    }
                    // onError can fire several times for one result, once per permanently denied
                    // permission, always before onSuccess or onCanceled.
                    onError(error)
                    isDeniedForever = true
                }
            }
        }

        // Flags are updated before the final callback runs, so onSuccess and onCanceled see the
        // new values.
        updatePermissionFlags(permissionToState)

        if (isGranted) {
            onSuccess(requestCode)
        } else {
            onCanceled(isDeniedForever)
        }
    }

    // endregion

    // region permissions flow

    private fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        permissionChecker.requestPermissions(permissions, requestCode)
    }

    fun hasLocationPermission() = permissionChecker.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Callers may override the default request code; onResult passes the requestCode it receives
     * on to onSuccess.
     */
    fun requestCameraPermission(
        requestCode: Int = 1004
    ) = requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)

    fun requestGalleryPermission(
        requestCode: Int = 1005
    ) = requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)

    fun requestLocationPermission(
        requestCode: Int = 1007
    ) = requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)

    // endregion

    private fun showPermissionDeniedForeverDialog(
        error: PermissionDeniedForeverException,
        onAppSettingsClick: () -> Unit,
        onAppSettingsCanceled: () -> Unit
    ) {
        // These defaults are used for both gallery errors. The camera and location branches
        // replace all four values.
        var title: Int = R.string.permission_denied_forever_title
        val message: Int
        var openSettingsButtonName: Int = R.string.permission_denied_forever_settings_button
        var noThanksButtonName: Int = R.string.permission_denied_forever_cancel_button

        // Each branch assigns message exactly once. The else branch returns before the dialog is
        // built.
        when (error) {
            is GalleryReadPermissionDeniedForever ->
                message = R.string.permission_gallery_read_denied_forever_message

            is GalleryWritePermissionDeniedForever ->
                message = R.string.permission_gallery_write_denied_forever_message

            is CameraPermissionDeniedForever -> {
                message = R.string.permission_camera_denied_forever_message
                title = R.string.permission_camera_denied_forever_title
                openSettingsButtonName = R.string.permission_camera_denied_forever_settings_button
                noThanksButtonName = R.string.permission_camera_denied_forever_cancel_button
            }

            is LocationPermissionDeniedForever -> {
                message = R.string.permission_location_denied_forever_message
                title = R.string.permission_location_denied_forever_title
                openSettingsButtonName = R.string.permission_location_denied_forever_settings_button
                noThanksButtonName = R.string.permission_location_denied_forever_cancel_button
            }

            else -> {
                // For unrecognised error types, no dialog is shown and neither dialog callback
                // runs.
                Logger2.logError(error)
                permissionResolver.finish()
                return
            }
        }

        // Declining resets the flag for this permission before notifying the caller. Opening
        // settings does not reset it.
        val onCanceledCommand: () -> Unit = {
            resetDeniedFlagFor(error)
            onAppSettingsCanceled()
        }

        // avoid double callback call:
        // since "negativeCommand" and "onCancelCommand" are the same commands to handle user's 'no'
        // we need to ignore "onCancel" callback is dialog has been resolved by "negative" button click
        var isClickHappened = false
        // The dialog is cancelable, so back or an outside touch triggers the cancel listener
        // rather than the negative button.
        AlertDialog
            .Builder(
                permissionResolver.requireContext(),
                R.style.AlertDialogThemeWithMinWidth
            )
            .setMessage(message)
            .setTitle(title)
            .setCancelable(true)
            .setPositiveButton(openSettingsButtonName) { _, _ ->
                isClickHappened = true
                onAppSettingsClick()
            }
            .setNegativeButton(noThanksButtonName) { _, _ ->
                isClickHappened = true
                onCanceledCommand()
            }
            .setOnCancelListener {
                // Only a cancel without a prior button click counts as declining.
                if (!isClickHappened) {
                    onCanceledCommand()
                }
            }
            .show()
    }

    private fun resetDeniedFlagFor(error: PermissionDeniedForeverException) {
        // GalleryWrite and base errors match no branch here, so nothing is reset for them.
        when (error) {
            is GalleryReadPermissionDeniedForever ->
                app.analytics.UserDelegate.setPhotoRequired(false)

            is CameraPermissionDeniedForever -> {
                app.analytics.UserDelegate.setNotificationsRequired(false)
            }

            is LocationPermissionDeniedForever -> {
                app.analytics.UserDelegate.setLocationRequired(false)
            }
        }
    }

    /**
     * Applied per permission. GRANTED sets the matching flag to true and DENIED sets it to false;
     * DENIED_FOREVER leaves it unchanged. WRITE_EXTERNAL_STORAGE and other permissions are
     * ignored. For example, LOCATION GRANTED calls setLocationRequired(true).
     */
    private fun updatePermissionFlags(permissionToState: Map<String, PermissionState>) {
        permissionToState.forEach { (permission, state) ->
            when (permission) {
                Manifest.permission.ACCESS_FINE_LOCATION -> when (state) {
                    PermissionState.GRANTED -> app.analytics.UserDelegate.setLocationRequired(true)
                    PermissionState.DENIED -> app.analytics.UserDelegate.setLocationRequired(false)
                    PermissionState.DENIED_FOREVER -> {
                        // do nothing
                    }
                }

                Manifest.permission.CAMERA -> when (state) {
                    PermissionState.GRANTED -> app.analytics.UserDelegate.setNotificationsRequired(true)
                    PermissionState.DENIED -> app.analytics.UserDelegate.setNotificationsRequired(false)
                    PermissionState.DENIED_FOREVER -> {
                        // do nothing
                    }
                }

                Manifest.permission.READ_EXTERNAL_STORAGE -> when (state) {
                    PermissionState.GRANTED -> app.analytics.UserDelegate.setPhotoRequired(true)
                    PermissionState.DENIED -> app.analytics.UserDelegate.setPhotoRequired(false)
                    PermissionState.DENIED_FOREVER -> {
                        // do nothing
                    }
                }
            }
        }
    }

    companion object
}
