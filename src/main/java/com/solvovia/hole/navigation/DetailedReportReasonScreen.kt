/*
 * Cicerone screen with no arguments that builds DetailedReportReasonFragment through its
 * newInstance factory.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.reportUserFlow.detailed_reason.DetailedReportReasonFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class DetailedReportReasonScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = DetailedReportReasonFragment.newInstance()
}
