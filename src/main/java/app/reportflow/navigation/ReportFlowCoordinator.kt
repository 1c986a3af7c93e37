/*
 * Implements the report flow's actions for a ReportFlowFragment dialog, using HoleRouter to change
 * screens and the fragment itself to close. confirm exits through the router. dismiss and
 * navigateBack close the dialog by sliding out the current child screen, and navigateBack first
 * reports RESULT_OK to the fragment's target fragment.
 */
package app.reportflow.navigation

import android.app.Activity
import android.view.Gravity
import com.solvovia.hole.R
import com.solvovia.hole.navigation.DetailedReportReasonScreen
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.navigation.ReportReasonScreen
import com.solvovia.hole.navigation.SuccessReportScreen
import com.solvovia.hole.screen.reportUserFlow.flow.ReportFlowFragment
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

class ReportFlowCoordinator(
    private val root: ReportFlowFragment,
    private val router: HoleRouter
) : ReportFlowActions {

    override fun confirm() {
        router.exit()
    }

    override fun dismiss() {
        dismissWithTransition()
    }

    override fun navigateBack() {
        // The result goes through the target-fragment mechanism with a null Intent. If no target
        // fragment was set, the safe call skips it and the dialog still closes.
        root.targetFragment?.onActivityResult(root.targetRequestCode, Activity.RESULT_OK, null)
        dismissWithTransition()
    }

    override fun openReport() {
        router.forward(SuccessReportScreen())
    }

    override fun setLoading(loading: Boolean) {
        // Loading state is shown by navigating to a new ReportReasonScreen built with the flag,
        // not by updating the current screen.
        router.navigateTo(ReportReasonScreen(loading))
    }

    override fun openInfo() {
        router.navigateTo(DetailedReportReasonScreen())
    }

    // Slides the shown content out first and dismisses the dialog once that transition ends.
    private fun dismissWithTransition() {
        val fm = root.childFragmentManager
        val fragmentInBackStack = fm.findFragmentById(R.id.reportFlowContainer)
        // With nothing shown in reportFlowContainer there is nothing to animate, so the dialog
        // closes at once.
        if (fragmentInBackStack != null) {
            val transition = Slide(Gravity.BOTTOM)
            transition.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    root.dismissAllowingStateLoss()
                }
            })
            fragmentInBackStack.exitTransition = transition
            fm.beginTransaction().remove(fragmentInBackStack).commit()
        } else {
            root.dismissAllowingStateLoss()
        }
    }
}
