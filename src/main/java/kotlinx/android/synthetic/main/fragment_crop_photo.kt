// The view accessors of layout fragment_crop_photo that CropPhotoFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_crop_photo

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R
import com.solvovia.hole.screen.camera.cropPhoto.view.ImageZoomView

val Fragment.photoPreview: ImageZoomView
    get() = requireView().findViewById(R.id.photoPreview)

val Fragment.photoMask: ImageView
    get() = requireView().findViewById(R.id.photoMask)

val Fragment.dragZoomHint: TextView
    get() = requireView().findViewById(R.id.dragZoomHint)

val Fragment.retake: TextView
    get() = requireView().findViewById(R.id.retake)

val Fragment.upload: TextView
    get() = requireView().findViewById(R.id.upload)
