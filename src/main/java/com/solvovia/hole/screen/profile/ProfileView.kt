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

}
