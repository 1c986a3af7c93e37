/*
 * Cicerone screen with no arguments that builds SuccessReportFragment through newInstance.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.reportUserFlow.success.SuccessReportFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SuccessReportScreen: SupportAppScreen() {
    override fun getFragment(): Fragment = SuccessReportFragment.newInstance()
}
