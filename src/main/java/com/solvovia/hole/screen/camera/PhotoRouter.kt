package com.solvovia.hole.screen.camera

import com.solvovia.hole.navigation.CropPhotoScreen
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.navigation.PickPhotoScreen
import com.solvovia.hole.navigation.SelfieScreen

class PhotoRouter(
    private val router: HoleRouter
) {

    /**
     * Crop is pushed on top, so going back returns to the camera or the picker.
     */
    fun showCrop(cropArgs: CropPhotoArgs) {
        router.navigateTo(CropPhotoScreen(cropArgs))
    }

    fun goBack() {
        router.newRootScreen(PickPhotoScreen())
    }

    /**
     * Shows the selfie screen as the root of the dialog's stack, as goBack does the picker.
     */
    fun showCameraWithMask(withMask: Boolean?) {
        router.newRootScreen(SelfieScreen(withMask))
    }
}
