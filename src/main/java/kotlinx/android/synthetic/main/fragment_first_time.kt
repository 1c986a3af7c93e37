// The view accessors of layout fragment_first_time that FirstTimeFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_first_time

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R
import com.solvovia.hole.screen.paygateFlow.firsttime.view.SubscriptionView

/**
 * Names such as close, terms, privacy and progressMask are also declared in other layouts'
 * packages here; the import decides which layout's id a call uses.
 */
val Fragment.title: TextView
    get() = requireView().findViewById(R.id.title)

val Fragment.subtitle: TextView
    get() = requireView().findViewById(R.id.subtitle)

val Fragment.close: ImageView
    get() = requireView().findViewById(R.id.close)

val Fragment.terms: TextView
    get() = requireView().findViewById(R.id.terms)

val Fragment.privacy: TextView
    get() = requireView().findViewById(R.id.privacy)

/**
 * Found by id on each read like the others; requireView throws when the view does not exist.
 */
val Fragment.progressMask: FrameLayout
    get() = requireView().findViewById(R.id.progressMask)

/**
 * The four plan views share one class, SubscriptionView; the cast fails if the layout puts another
 * view class under these ids.
 */
val Fragment.weekSubscription: SubscriptionView
    get() = requireView().findViewById(R.id.weekSubscription)

val Fragment.monthSubscription: SubscriptionView
    get() = requireView().findViewById(R.id.monthSubscription)

val Fragment.threeMonthSubscription: SubscriptionView
    get() = requireView().findViewById(R.id.threeMonthSubscription)

val Fragment.yearSubscription: SubscriptionView
    get() = requireView().findViewById(R.id.yearSubscription)
