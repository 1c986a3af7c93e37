/*
 * Saves a captured photo to one fixed file. It opens a buffered stream, writes the photo through
 * write, and then writes the EXIF orientation into the finished file; open and I/O failures are
 * rethrown as FileSaveException.
 */
package camera.output

import exif.ExifOrientationWriter
import io.fotoapparat.exception.FileSaveException
import io.fotoapparat.result.Photo
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Because it is a (Photo) -> Unit, an instance can be passed wherever a photo callback is
 * expected.
 */
internal class PhotoFileSaver(
    private val file: File,
    private val exifOrientationWriter: ExifOrientationWriter
) : (Photo) -> Unit {

    override fun invoke(photo: Photo) {
        saveFile(photo)
    }

    private fun saveFile(photo: Photo) {
        val stream = try {
            file.outputStream().buffered()
        } catch (e: FileNotFoundException) {
            throw FileSaveException(e)
        }
        try {
            // The stream is closed by write.
            write(photo, stream)
            // This runs only after write has closed the stream, so the orientation goes into a
            // fully written file.
            exifOrientationWriter.write(file, photo.c)
        } catch (e: IOException) {
            throw FileSaveException(e)
        }
    }
}
