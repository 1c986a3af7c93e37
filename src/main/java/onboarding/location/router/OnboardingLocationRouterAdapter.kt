/*
 * Lets report-flow navigation act as a ReportReasonRouter by forwarding each call to one
 * ReportFlowActions action; for example, showNext confirms and showBack dismisses.
 */
package onboarding.location.router

import app.reportflow.navigation.ReportFlowActions
import report.router.ReportReasonRouter

class OnboardingLocationRouterAdapter(private val router: ReportFlowActions) : ReportReasonRouter {
    override fun showNext() {
        router.confirm()
    }

    override fun showBack() {
        router.dismiss()
    }

    override fun showPermissions() {
        router.navigateBack()
    }

    override fun showSettings() {
        router.openReport()
    }

    override fun finishWithSkip() {
        router.openInfo()
    }

    override fun finishWithAllow() {
        // Only switches the loading state on and performs no navigation itself.
        router.setLoading(true)
    }
}
