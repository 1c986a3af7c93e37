// The view accessors of layout fragment_detailed_report_reason that DetailedReportReasonFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_detailed_report_reason

import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

val Fragment.input: EditText
    get() = requireView().findViewById(R.id.input)

val Fragment.send: Button
    get() = requireView().findViewById(R.id.send)

val Fragment.back: TextView
    get() = requireView().findViewById(R.id.back)

val Fragment.cancel: TextView
    get() = requireView().findViewById(R.id.cancel)

val Fragment.progress: ProgressBar
    get() = requireView().findViewById(R.id.progress)

val Fragment.error: TextView
    get() = requireView().findViewById(R.id.error)
