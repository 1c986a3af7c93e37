// The view accessors of layout fragment_paygate_holdon that HoldOnFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_paygate_holdon

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

val Fragment.subscribe: Button
    get() = requireView().findViewById(R.id.subscribe)

val Fragment.dismiss: TextView
    get() = requireView().findViewById(R.id.dismiss)

val Fragment.terms: TextView
    get() = requireView().findViewById(R.id.terms)

val Fragment.privacy: TextView
    get() = requireView().findViewById(R.id.privacy)

val Fragment.close: ImageView
    get() = requireView().findViewById(R.id.close)

val Fragment.progressMask: FrameLayout
    get() = requireView().findViewById(R.id.progressMask)
