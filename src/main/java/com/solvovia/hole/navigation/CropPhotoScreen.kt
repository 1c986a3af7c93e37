/*
 * Cicerone screen that opens CropPhotoFragment, passing the file, the retake flag and the mask
 * flag taken from the given CropPhotoArgs.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.camera.CropPhotoArgs
import com.solvovia.hole.screen.camera.cropPhoto.CropPhotoFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class CropPhotoScreen(
    private val cropArgs: CropPhotoArgs
) : SupportAppScreen() {
    override fun getFragment(): Fragment =
        CropPhotoFragment.newInstance(cropArgs.file, cropArgs.canRetake, cropArgs.withMask)
}
