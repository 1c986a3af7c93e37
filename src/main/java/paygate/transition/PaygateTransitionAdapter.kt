/*
 * Extends the fragment navigator so that each paygate flow fragment gets its transitions before
 * the transaction is built. First-time slides in from the bottom and fades out over 100 ms.
 * Hold-on fades in with a move shared-element transition. Trial fades in, and Calvafen slides in
 * from the bottom. Other fragments get no transitions here.
 */
package paygate.transition

import android.view.Gravity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionInflater
import com.solvovia.hole.navigation.FragmentNavigator
import com.solvovia.hole.screen.paygateFlow.firsttime.FirstTimeFragment
import com.solvovia.hole.screen.paygateFlow.holdon.HoldOnFragment
import com.solvovia.hole.screen.paygateFlow.trial.TrialFragment
import com.solvovia.hole.screen.paygateFlow.calvafen.CalvafenFragment
import ru.terrakok.cicerone.commands.Command

class PaygateTransitionAdapter(
    activity: FragmentActivity,
    fm: FragmentManager,
    @IdRes containerId: Int,
) : FragmentNavigator(activity, containerId, fm) {

    /**
     * Keeps the activity because the constructor parameter is not a property, and the activity is
     * needed to inflate the move transition.
     */
    private val activity2: FragmentActivity = activity

    override fun prepareTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        when (nextFragment) {
            is FirstTimeFragment -> { nextFragment.enterTransition = Slide(Gravity.BOTTOM); nextFragment.exitTransition = Fade().apply { duration = 100 } }
            is HoldOnFragment -> { nextFragment.enterTransition = Fade(); nextFragment.sharedElementEnterTransition = TransitionInflater.from(activity2).inflateTransition(android.R.transition.move) }
            is TrialFragment -> { nextFragment.enterTransition = Fade() }
            is CalvafenFragment -> { nextFragment.enterTransition = Slide(Gravity.BOTTOM) }
        }
        // Runs after the transitions are set, so the base navigator builds the transaction with
        // them already in place.
        super.prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
