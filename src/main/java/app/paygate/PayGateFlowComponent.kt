/*
 * Dagger subcomponent for the pay-gate flow screen. Its builder must receive the FragmentManager
 * and the PayGateFlowFragment before build. After that, inject fills the fragment from
 * PayGateFlowModule and PayGateNavigationModule. It also hands out builders for four child
 * subcomponents, which inherit this graph's bindings.
 */
package app.paygate

import androidx.fragment.app.FragmentManager
import app.holdon.HoldOnComponent
import app.paygate.firsttime.FirstTimeFragmentComponent
import trial.TrialComponent
import com.solvovia.hole.screen.paygateFlow.flow.PayGateFlowFragment
import calvafen.CalvafenComponent
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [PayGateFlowModule::class, PayGateNavigationModule::class])
interface PayGateFlowComponent {

    fun inject(fragment: PayGateFlowFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun setFragmentManager(fragmentManager: FragmentManager): Builder

        @BindsInstance
        fun setFragment(fragment: PayGateFlowFragment): Builder

        fun build(): PayGateFlowComponent
    }

    val routerBuilder: HoldOnComponent.Builder
    val subscriptionBuilder: CalvafenComponent.Builder
    val navigationBuilder: TrialComponent.Builder
    val proposalBuilder: FirstTimeFragmentComponent.FirstTimeFragmentComponentBuilder
}
