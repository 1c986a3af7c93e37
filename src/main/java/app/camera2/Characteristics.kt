/*
 * Immutable value holding a camera's id, lens position, orientation and mirroring flag.
 */
package app.camera2

import io.fotoapparat.hardware.orientation.a_2

data class Characteristics(
    val cameraId: Int,
    val lensPosition: LensPosition,
    val cameraOrientation: a_2,
    val isMirrored: Boolean
)
