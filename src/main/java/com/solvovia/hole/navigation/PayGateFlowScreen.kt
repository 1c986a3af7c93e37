/*
 * Cicerone screens for the pay gate flow. The outer screen builds PayGateFlowFragment and hands it
 * the FlowArguments given at construction. The nested screens build FirstTimeFragment,
 * CalvafenFragment, HoldOnFragment and TrialFragment with no arguments.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.paygateFlow.firsttime.FirstTimeFragment
import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowFragment
import com.solvovia.hole.screen.paygateFlow.holdon.HoldOnFragment
import com.solvovia.hole.screen.paygateFlow.trial.TrialFragment
import com.solvovia.hole.screen.paygateFlow.calvafen.CalvafenFragment
import paygate.arguments.FlowArguments
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PayGateFlowScreen(private val arguments: FlowArguments?) : SupportAppScreen() {
    /**
     * Flow arguments are set right after create, so every fragment from this screen has them
     * before it is added.
     */
    override fun getFragment(): Fragment {
        val fragment = PayGateFlowFragment.create()
        // A null arguments value is assigned as null, since no default is filled in here.
        fragment.flowArguments = arguments
        return fragment
    }

    /**
     * Nested screens keep no state of their own; each getFragment call only asks the fragment's
     * factory for an instance.
     */
    class FirstTimeScreen: SupportAppScreen() {
        override fun getFragment(): Fragment {
            return FirstTimeFragment.newInstance()
        }
    }

    class CalvafenScreen: SupportAppScreen() {
        override fun getFragment(): Fragment {
            return CalvafenFragment.newInstance()
        }
    }

    class HoldOnScreen: SupportAppScreen() {
        override fun getFragment(): Fragment {
            return HoldOnFragment.newInstance()
        }
    }

    class TrialScreen: SupportAppScreen() {
        override fun getFragment(): Fragment {
            return TrialFragment.newInstance()
        }
    }
}
