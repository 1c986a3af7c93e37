/*
 * Crop screen input: the photo file, whether retake is allowed, and the mask flag.
 */
package com.solvovia.hole.screen.camera

import java.io.File

data class CropPhotoArgs(
    val file: File,
    val canRetake: Boolean,
    val withMask: Boolean
)
