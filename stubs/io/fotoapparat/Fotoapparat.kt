// Stand-in for Fotoapparat's camera (io.fotoapparat.Fotoapparat), which no registry here serves: only the
// members that the app calls. It opens no camera device: the camera is a host that can't be had here, so a
// picture is a plain grey frame, handed on as a JPEG whether or not the preview runs.
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.parameter.Flash
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.view.CameraView
import java.io.ByteArrayOutputStream
import java.util.concurrent.FutureTask

class Fotoapparat(
    context: Context,
    view: CameraView,
    lensPosition: LensPositionSelector,
    cameraConfiguration: CameraConfiguration
) {
    private var lens: LensPosition? = lensPosition(LensPosition.available)
    private var flash: Flash? = cameraConfiguration.flashMode(Flash.available)

    /** There is no device to open: the preview shows nothing. */
    fun start() {}

    fun stop() {}

    fun switchTo(lensPosition: LensPositionSelector, cameraConfiguration: CameraConfiguration) {
        lens = lensPosition(LensPosition.available)
        flash = cameraConfiguration.flashMode(Flash.available)
    }

    fun updateConfiguration(updateConfiguration: UpdateConfiguration) {
        updateConfiguration.flashMode?.let { flash = it(Flash.available) }
    }

    fun takePicture(): PhotoResult {
        val frame = FutureTask {
            val bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.GRAY)
            ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        }
        frame.run()
        return PhotoResult(frame)
    }

    private companion object {
        const val FRAME_WIDTH = 480
        const val FRAME_HEIGHT = 640
    }
}
