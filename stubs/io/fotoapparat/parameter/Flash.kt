// Stand-in for Fotoapparat's flash modes (io.fotoapparat.parameter.Flash): see io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.parameter

sealed class Flash {
    object Off : Flash()
    object On : Flash()
    object Torch : Flash()

    internal companion object {
        /** The flash modes of the stand-in camera. */
        val available = listOf(Off, On, Torch)
    }
}
