// Stand-in for Fotoapparat's lens positions (io.fotoapparat.characteristic.LensPosition): see Fotoapparat.kt.
package io.fotoapparat.characteristic

sealed class LensPosition {
    object Back : LensPosition()
    object Front : LensPosition()

    internal companion object {
        /** The lenses of the stand-in camera. */
        val available = listOf(Back, Front)
    }
}
