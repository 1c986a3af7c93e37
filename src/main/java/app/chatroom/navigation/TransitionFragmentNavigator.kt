package app.chatroom.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class TransitionFragmentNavigator(
    activity: FragmentActivity,
    fm: FragmentManager,
    containerId: Int
) : te.a_2(activity, fm, containerId) {

    override fun q(
        command: ue.c_2,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction
    ) {
        // Transitions are set before super.q runs, so they are already in place when the
        // transaction is built. A null nextFragment is skipped.
        nextFragment?.apply {
            enterTransition = p0.k_2()
            exitTransition = p0.k_2()
        }
        super.q(command, currentFragment, nextFragment, fragmentTransaction)
    }
}
