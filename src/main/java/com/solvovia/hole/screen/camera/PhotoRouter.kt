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
        router.backTo(PickPhotoScreen())
    }

    /**
     * Reaches the selfie screen through backTo rather than navigateTo.
     */
    fun showCameraWithMask(withMask: Boolean?) {
        router.backTo(SelfieScreen(withMask))
    }
}
