package app.chatroom.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Fade
import com.solvovia.hole.navigation.FragmentNavigator
import ru.terrakok.cicerone.commands.Command

class TransitionFragmentNavigator(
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
        // Transitions are set before super.prepareTransaction runs, so they are already in place
        // when the transaction is built. A null nextFragment is skipped.
        nextFragment?.apply {
            enterTransition = Fade()
            exitTransition = Fade()
        }
        super.prepareTransaction(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
