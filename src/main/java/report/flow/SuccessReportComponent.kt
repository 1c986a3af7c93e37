package report.flow

import com.solvovia.hole.screen.reportUserFlow.success.SuccessReportFragment

/**
 * Injection graph for the success-report screen, built once per fragment instance.
 */
interface SuccessReportComponent {

    fun inject(fragment: SuccessReportFragment)

    interface Builder {

        fun setFragment(fragment: SuccessReportFragment): Builder

        fun build(): SuccessReportComponent
    }
}
