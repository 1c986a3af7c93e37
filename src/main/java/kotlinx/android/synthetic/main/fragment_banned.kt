// The view accessors of layout fragment_banned that BannedFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_banned

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

val Fragment.blockedMoreInfo: TextView
    get() = requireView().findViewById(R.id.blockedMoreInfo)
