/*
 * Writes a photo's byte array to a buffered stream and then closes the stream.
 */
package camera.output

import io.fotoapparat.result.Photo
import java.io.BufferedOutputStream
import java.io.IOException

@Throws(IOException::class)
fun write(photo: Photo, stream: BufferedOutputStream) {
    writePhotoBytes(photo, stream)
}

@Throws(IOException::class)
private fun writePhotoBytes(photo: Photo, stream: BufferedOutputStream) {
    // use closes the stream even when write or flush throws, so callers must not touch the stream
    // afterwards.
    stream.use {
        it.write(photo.b)
        it.flush()
    }
}
