// The view accessors of layout fragment_profile that ProfileFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_profile

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

val Fragment.photo: ImageView
    get() = requireView().findViewById(R.id.photo)

val Fragment.emptyPhoto: ImageView
    get() = requireView().findViewById(R.id.emptyPhoto)

val Fragment.changePhoto: TextView
    get() = requireView().findViewById(R.id.changePhoto)

val Fragment.photoProgress: ProgressBar
    get() = requireView().findViewById(R.id.photoProgress)

val Fragment.profileAction: Button
    get() = requireView().findViewById(R.id.profileAction)

val Fragment.profileActionProgressBar: ProgressBar
    get() = requireView().findViewById(R.id.profileActionProgressBar)

val Fragment.profileActionProgressBg: View
    get() = requireView().findViewById(R.id.profileActionProgressBg)

val Fragment.openSettings: ImageView
    get() = requireView().findViewById(R.id.openSettings)
