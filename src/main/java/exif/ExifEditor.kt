package exif

import androidx.exifinterface.media.ExifInterface

/**
 * The EXIF data of a photo saved by the selfie camera: [applyCorrection] marks the shot of the front lens
 * as mirrored back, so that it shows as the user saw it in the preview; [saveAttributes] writes it to the file.
 */
class ExifEditor(path: String) {
    private val exif = ExifInterface(path)

    fun applyCorrection() {
        exif.flipHorizontally()
    }

    fun saveAttributes() {
        exif.saveAttributes()
    }
}
