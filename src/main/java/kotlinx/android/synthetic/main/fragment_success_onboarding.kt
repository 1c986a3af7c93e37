// The view accessors of layout fragment_success_onboarding that OnboardingSuccessFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_success_onboarding

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

val Fragment.elroRoTitle: TextView
    get() = requireView().findViewById(R.id.elroRoTitle)

val Fragment.elroRoSubtitle: TextView
    get() = requireView().findViewById(R.id.elroRoSubtitle)

val Fragment.elroRoAction: TextView
    get() = requireView().findViewById(R.id.elroRoAction)

val Fragment.backgroundGraffiti: ImageView
    get() = requireView().findViewById(R.id.backgroundGraffiti)
