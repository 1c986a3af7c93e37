// The view accessors of layout fr_onboarding_location that OnboardingLocationFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fr_onboarding_location

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

val Fragment.pelriVoTitle: TextView
    get() = requireView().findViewById(R.id.pelriVoTitle)

val Fragment.pelriVoSubtitle: TextView
    get() = requireView().findViewById(R.id.pelriVoSubtitle)

val Fragment.pelriVoAction: TextView
    get() = requireView().findViewById(R.id.pelriVoAction)

val Fragment.pelriVoProgress: ProgressBar
    get() = requireView().findViewById(R.id.pelriVoProgress)

val Fragment.backgroundGraffiti: ImageView
    get() = requireView().findViewById(R.id.backgroundGraffiti)
