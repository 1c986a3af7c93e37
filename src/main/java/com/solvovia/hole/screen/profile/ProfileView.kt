package com.solvovia.hole.screen.profile

import com.solvovia.common.arch.Presenter
import com.solvovia.common.location.LocationCallback
import storage.prefs.UnPublishConfirmParams

/**
 * Location events reach the presenter through this view, which also gets LocationCallback.
 */
interface ProfileView : Presenter.View2, LocationCallback {

    fun showNudityError()

    fun showDeleteConfirmation(params: UnPublishConfirmParams)

    fun showErrorSnackbar()

    fun render(model: ProfilePresentationModel, animate: Boolean)

    fun showPhotoSourcePicker()

    fun hideLoading()


    fun onLocationFailed()

    fun onRetryClick()

    fun requestLocationPermission()

    fun checkLocationSettings()

    fun onResolutionResult()

    fun onResolutionHidden()

    fun onLocationNotAvailable()

    fun openAppSettings()

    /** The presenter's location errors, by the names the view gives them: no permission asks for it. */
    override fun onStart2() = requestLocationPermission()

    /** The location service is off: the view offers its settings. */
    override fun onStop2() = checkLocationSettings()

    /** No location could be had. */
    override fun onError() = onLocationNotAvailable()
}
