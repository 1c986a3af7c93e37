/*
 * Computes NV21 preview frame sizes in bytes and rejects camera parameters whose preview format is
 * not NV21. Each public member delegates to a private helper.
 */
package app.camera

import android.graphics.ImageFormat
import android.hardware.Camera

object CameraUtils {
    /**
     * NV21 uses 12 bits per pixel, so a 640x480 size gives 640*480*12/8 = 460800 bytes.
     */
    private fun calculateFrameSize(size: Camera.Size): Int =
        size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / Byte.SIZE_BITS

    private fun validatePreviewFormat(parameters: Camera.Parameters) {
        if (parameters.previewFormat != ImageFormat.NV21) {
            throw UnsupportedOperationException("Only NV21 preview format is supported")
        }
    }

    fun frameSize(size: Camera.Size) = calculateFrameSize(size)

    fun requireNv21Format(parameters: Camera.Parameters) = validatePreviewFormat(parameters)
}
