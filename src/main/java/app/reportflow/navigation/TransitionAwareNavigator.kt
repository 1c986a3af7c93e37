package app.reportflow.navigation

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.navigation.FragmentNavigator
import commands.Command
import p0.k_2
import p0.z_2

class TransitionAwareNavigator(
    activity: FragmentActivity,
    fm: FragmentManager,
    containerId: Int
) : FragmentNavigator(activity, fm, containerId) {

    /**
     * Kept because the constructor parameter is not a property.
     */
    private val fragmentManager = fm

    override fun setupTransaction(
        command: Command,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        transaction: FragmentTransaction
    ) {
        // Checked before super runs, so it reflects the state before nextFragment is added.
        val anyFlowFragmentsShown = fragmentManager.findFragmentById(R.id.holeContainer) != null
        nextFragment?.apply {
            // The first flow screen shown into an empty holeContainer enters with
            // z_2(Gravity.BOTTOM); later screens use k_2.
            enterTransition = if (!anyFlowFragmentsShown) z_2(Gravity.BOTTOM) else k_2()
            exitTransition = k_2()
            reenterTransition = k_2()
        }
        // Transitions are assigned before super so they are already set when the transaction is
        // built.
        super.setupTransaction(command, currentFragment, nextFragment, transaction)
    }
}
