/*
 * Child screen on top in PhotoFragment: selfie, picker or crop.
 */
package com.solvovia.hole.screen.camera

enum class PhotoScreen {
    TakePhoto,
    PickPhoto,
    CropPhoto
}
