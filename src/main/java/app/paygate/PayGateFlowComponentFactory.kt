/*
 * Creates the pay-gate flow subcomponent for a given fragment.
 */
package app.paygate

import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowFragment

interface PayGateFlowComponentFactory {

    fun createComponent(target: PayGateFlowFragment): PayGateFlowComponent
}
