// The view accessors of layout fragment_bottom_bar that BottomBarFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_bottom_bar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R

/**
 * Looks the view up again on each read, with no cache; requireView throws IllegalStateException
 * when called before the view is created or after it is destroyed.
 */
val Fragment.feed: ImageView
    get() = requireView().findViewById(R.id.feed)

val Fragment.feedLabel: TextView
    get() = requireView().findViewById(R.id.feedLabel)

/**
 * Typed as plain View, so any view class in the layout under this id fits.
 */
val Fragment.feedIndicator: View
    get() = requireView().findViewById(R.id.feedIndicator)

val Fragment.feedView: LinearLayout
    get() = requireView().findViewById(R.id.feedView)

/**
 * The chats and feed tabs each have an icon, a label, an indicator and a container, all found by
 * id the same way; profile has no indicator accessor.
 */
val Fragment.chatList: ImageView
    get() = requireView().findViewById(R.id.chatList)

val Fragment.chatsLabel: TextView
    get() = requireView().findViewById(R.id.chatsLabel)

val Fragment.chatsIndicator: View
    get() = requireView().findViewById(R.id.chatsIndicator)

val Fragment.chatsView: LinearLayout
    get() = requireView().findViewById(R.id.chatsView)

val Fragment.profile: ImageView
    get() = requireView().findViewById(R.id.profile)

val Fragment.profileLabel: TextView
    get() = requireView().findViewById(R.id.profileLabel)

val Fragment.profileView: LinearLayout
    get() = requireView().findViewById(R.id.profileView)
