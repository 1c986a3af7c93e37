// The view accessors of layout fragment_notification_settings that NotificationSettingsFragment uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.fragment_notification_settings

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvovia.hole.R
import com.solvovia.hole.common.ui.view.CompositeSwitch

val Fragment.back: ImageView
    get() = requireView().findViewById(R.id.back)

val Fragment.likesSwitch: CompositeSwitch
    get() = requireView().findViewById(R.id.likesSwitch)

val Fragment.messagesSwitch: CompositeSwitch
    get() = requireView().findViewById(R.id.messagesSwitch)

val Fragment.notificationsSettings: TextView
    get() = requireView().findViewById(R.id.notificationsSettings)

val Fragment.progressMask: FrameLayout
    get() = requireView().findViewById(R.id.progressMask)
