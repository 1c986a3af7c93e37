/*
 * Maps the display's current rotation to one of four a_2 values. Any rotation outside the four
 * Surface constants falls back to the same value as ROTATION_0.
 */
package camera.orientation

import android.content.Context
import android.view.Surface
import io.fotoapparat.hardware.orientation.a_2

open class DisplayOrientationProvider(context: Context) {
    private val display = AppModule.provideDisplay(context)

    open fun getOrientation(): a_2 {
        return when (display.rotation) {
            Surface.ROTATION_0 -> a_2.b_2.a_3
            Surface.ROTATION_90 -> a_2.a_3.a_4
            Surface.ROTATION_180 -> a_2.b_2.b_3
            Surface.ROTATION_270 -> a_2.a_3.b_2
            else -> a_2.b_2.a_3
        }
    }
}
