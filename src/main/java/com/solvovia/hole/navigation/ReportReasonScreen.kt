/*
 * Cicerone screen that builds ReportReasonFragment and passes on the fromSettings flag given at
 * construction.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.reportUserFlow.reason.ReportReasonFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ReportReasonScreen(private val fromSettings: Boolean) : SupportAppScreen() {
    override fun getFragment(): Fragment = ReportReasonFragment.newInstance(fromSettings)
}
