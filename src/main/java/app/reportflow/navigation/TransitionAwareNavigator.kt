/*
 * FragmentNavigator that sets transitions on each incoming screen before the base class builds the
 * transaction. The first report-flow screen slides in from the bottom, and later screens fade in.
 * Exit and reenter transitions are always Fade.
 */
package app.reportflow.navigation

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.Slide
import com.solvovia.hole.R
import com.solvovia.hole.navigation.FragmentNavigator
import ru.terrakok.cicerone.commands.Command

class TransitionAwareNavigator(
    activity: FragmentActivity,
    fm: FragmentManager,
    containerId: Int
) : FragmentNavigator(activity, containerId, fm) {

    private val fragmentManager = fm

    override fun prepareTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        transaction: FragmentTransaction
    ) {
        // This checks reportFlowContainer, not containerId, so the slide-or-fade choice depends on
        // that container whichever container this navigator was built with.
        val anyFlowFragmentsShown = fragmentManager.findFragmentById(R.id.reportFlowContainer) != null
        nextFragment?.apply {
            // The first flow screen shown into an empty reportFlowContainer enters with
            // Slide(Gravity.BOTTOM); later screens use Fade.
            enterTransition = if (!anyFlowFragmentsShown) Slide(Gravity.BOTTOM) else Fade()
            exitTransition = Fade()
            reenterTransition = Fade()
        }
        super.prepareTransaction(command, currentFragment, nextFragment, transaction)
    }
}
