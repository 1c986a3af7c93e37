// Stand-in for Fotoapparat's camera configurations (io.fotoapparat.configuration):
// see io/fotoapparat/Fotoapparat.kt.
package io.fotoapparat.configuration

import io.fotoapparat.selector.FlashSelector
import io.fotoapparat.selector.off

class CameraConfiguration(val flashMode: FlashSelector = off())

/** A change to a running camera's configuration: only the settings that are given change. */
class UpdateConfiguration private constructor(val flashMode: FlashSelector?) {

    class Builder {
        private var flashMode: FlashSelector? = null

        fun flash(selector: FlashSelector): Builder = apply { flashMode = selector }

        fun build() = UpdateConfiguration(flashMode)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
