/*
 * Fragment navigator that gives each incoming fragment a fade-in enter and fade-out exit
 * transition, then lets FragmentNavigator build the transaction as usual.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import com.solvovia.hole.navigation.FragmentNavigator
import ru.terrakok.cicerone.commands.Command

class DefaultNavigator(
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
        // Transitions are set before the super call so they are already on the fragment when the
        // base class prepares the transaction; a null nextFragment is skipped by the safe calls.
        nextFragment?.enterTransition = Fade(Fade.IN)
        nextFragment?.exitTransition = Fade(Fade.OUT)
        super.prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
