/*
 * Callbacks PhotoFragment implements to receive photos, errors and close requests.
 */
package com.solvovia.hole.screen.camera

import java.io.File

interface PhotoView2 {

    fun onPhotoLoadingError(error: Throwable)
    fun onPhotoReady(photo: File)
    fun closeScreen()
}
