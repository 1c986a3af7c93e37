/*
 * Looks up legacy Camera API info for a camera id and builds Characteristics from it, mapping
 * facing and orientation and marking only front lenses as mirrored.
 */
package app.camera2

import android.hardware.Camera
import io.fotoapparat.hardware.orientation.b_2

fun getCharacteristics(cameraId: Int): Characteristics {
    val cameraInfo = Camera.CameraInfo()
    Camera.getCameraInfo(cameraId, cameraInfo)
    val lensPosition = LensPositionMapper.toLensPosition(cameraInfo.facing)
    return Characteristics(
        cameraId = cameraId,
        lensPosition = lensPosition,
        cameraOrientation = b_2.a(cameraInfo.orientation),
        isMirrored = lensPosition == LensPosition.FRONT
    )
}
