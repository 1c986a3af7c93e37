package app.paygate

import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowFragment

interface PayGateFlowComponentFactory {

    /**
     * Builds the flow component for the given fragment.
     */
    fun createPayGateFlowComponent(fragment: PayGateFlowFragment): PayGateFlowComponent
}
