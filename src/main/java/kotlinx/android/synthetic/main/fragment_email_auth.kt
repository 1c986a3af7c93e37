// The view accessors of layout fragment_email_auth that EmailAuthFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_email_auth

import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

/**
 * Each accessor finds its view by id on every read; the result is cast to the declared type, so a
 * view of another class under the id fails with ClassCastException.
 */
val Fragment.emailInputField: EditText
    get() = requireView().findViewById(R.id.emailInputField)

val Fragment.emailInputNext: TextView
    get() = requireView().findViewById(R.id.emailInputNext)

val Fragment.emailInputProgress: ProgressBar
    get() = requireView().findViewById(R.id.emailInputProgress)

/**
 * The email step's container; the code step has its own, codeInputState, in the same layout.
 */
val Fragment.emailInputState: LinearLayout
    get() = requireView().findViewById(R.id.emailInputState)

val Fragment.emailInputSupport: TextView
    get() = requireView().findViewById(R.id.emailInputSupport)

val Fragment.newsAndStories: CheckBox
    get() = requireView().findViewById(R.id.newsAndStories)

/**
 * The code step's accessors belong to the same layout and fragment as the email ones, so both
 * steps' views can be reached at any time while the view exists.
 */
val Fragment.codeInputField: EditText
    get() = requireView().findViewById(R.id.codeInputField)

val Fragment.codeInputBg: FrameLayout
    get() = requireView().findViewById(R.id.codeInputBg)

val Fragment.codeInputChangeEmail: TextView
    get() = requireView().findViewById(R.id.codeInputChangeEmail)

/**
 * Reading it before the view is created, or after it is destroyed, throws through requireView.
 */
val Fragment.codeInputError: TextView
    get() = requireView().findViewById(R.id.codeInputError)

val Fragment.codeInputProgress: ProgressBar
    get() = requireView().findViewById(R.id.codeInputProgress)

val Fragment.codeInputResend: TextView
    get() = requireView().findViewById(R.id.codeInputResend)

val Fragment.codeInputState: LinearLayout
    get() = requireView().findViewById(R.id.codeInputState)

val Fragment.codeInputSubtitle: TextView
    get() = requireView().findViewById(R.id.codeInputSubtitle)

val Fragment.codeInputSupport: TextView
    get() = requireView().findViewById(R.id.codeInputSupport)
