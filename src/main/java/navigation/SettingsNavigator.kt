/*
 * Sets per-screen transitions for the settings container before FragmentNavigator prepares the
 * transaction. SettingsFragment slides toward the start edge when another screen covers it and
 * slides back when it returns, NotificationSettingsFragment enters from and leaves toward the end
 * edge, and any other fragment fades.
 */
package navigation

import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.Slide
import com.solvovia.hole.navigation.FragmentNavigator
import com.solvovia.hole.screen.notificationSettings.NotificationSettingsFragment
import com.solvovia.hole.screen.settings.SettingsFragment
import ru.terrakok.cicerone.commands.Command

class SettingsNavigator(
    activity: FragmentActivity,
    fm: FragmentManager,
    containerId: Int
) : FragmentNavigator(activity, containerId, fm) {

    override fun prepareTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        // SettingsFragment gets exit and reenter transitions but no enter transition, so this
        // navigator gives its first appearance no animation.
        if (nextFragment is SettingsFragment) {
            nextFragment.exitTransition = Slide(Gravity.START)
                .setInterpolator(DecelerateInterpolator())
            nextFragment.reenterTransition = Slide(Gravity.START)
                .setInterpolator(DecelerateInterpolator())
        } else if (nextFragment is NotificationSettingsFragment) {
            // Sliding toward END mirrors the settings screen's START slide, so the two screens
            // move in opposite directions when one replaces the other.
            nextFragment.enterTransition = Slide(Gravity.END)
                .setInterpolator(DecelerateInterpolator())
            nextFragment.exitTransition = Slide(Gravity.END)
                .setInterpolator(DecelerateInterpolator())
        } else {
            // A null nextFragment is skipped by the safe calls.
            nextFragment?.enterTransition = Fade(Fade.IN)
            nextFragment?.exitTransition = Fade(Fade.OUT)
        }
        super.prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
