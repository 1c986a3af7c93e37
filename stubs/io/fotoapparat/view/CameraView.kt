// Stand-in for Fotoapparat's preview view (io.fotoapparat.view.CameraView): see io/fotoapparat/Fotoapparat.kt.
// Its first child is the TextureView that a camera preview would draw on.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.widget.FrameLayout

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        addView(TextureView(context))
    }
}
