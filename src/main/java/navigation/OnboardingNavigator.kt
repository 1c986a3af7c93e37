/*
 * Fragment navigator that slides OnboardingFragment in and out along the bottom edge with a linear
 * interpolator and fades every other fragment before FragmentNavigator builds the transaction.
 */
package navigation

import android.view.Gravity
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.Slide
import com.solvovia.hole.navigation.FragmentNavigator
import com.solvovia.hole.screen.onboarding.flow.OnboardingFragment
import ru.terrakok.cicerone.commands.Command

class OnboardingNavigator(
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
        // The is check smart-casts nextFragment to non-null, so the slide transitions are set
        // directly; the else branch also receives null, hence its safe calls.
        if (nextFragment is OnboardingFragment) {
            nextFragment.enterTransition = Slide(Gravity.BOTTOM)
                .setInterpolator(LinearInterpolator())
            nextFragment.exitTransition = Slide(Gravity.BOTTOM)
                .setInterpolator(LinearInterpolator())
        } else {
            nextFragment?.enterTransition = Fade(Fade.IN)
            nextFragment?.exitTransition = Fade(Fade.OUT)
        }
        // Transitions are set first so the base class prepares the transaction with them in place.
        super.prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
