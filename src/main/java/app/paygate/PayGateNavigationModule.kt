/*
 * Wires the pay-gate flow's navigation. One Cicerone per module instance supplies both the named
 * navigator holder and the local router wrapped by PaygateNavigator. Because of this, commands
 * sent through the router reach whichever navigator is attached to that holder. The resulting
 * HoleRouter is then adapted to several other navigation interfaces.
 */
package app.paygate

import androidx.fragment.app.FragmentManager
import app.events.AppEventContract
import app.events.AppEventContractAdapter
import app.settings.toggle.ToggleListener
import app.view.ViewActions
import app.view.ViewActionsAdapter
import com.solvovia.hole.R
import com.solvovia.hole.navigation.HoleRouter as FlowCiceroneRouter
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.screen.main.MainActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import navigation.RouterForwarder
import paygate.transition.HoleRouter
import paygate.transition.PaygateNavigator
import paygate.transition.PaygateTransitionAdapter
import router.IntroRouterAdapter
import router.IntroRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder

@Module
class PayGateNavigationModule {

    /**
     * Created once with the module, so every provider below shares the same router and holder.
     */
    private val cicerone = Cicerone.create(FlowCiceroneRouter())

    @Provides
    fun provideSubscriptionNavigator(router: HoleRouter): AppEventContract {
        return AppEventContractAdapter(router)
    }

    @Provides
    fun provideProposalNavigator(router: HoleRouter): IntroRouter {
        return RouterForwarder(router)
    }

    /**
     * Qualified as "paygate" so it does not clash with other NavigatorHolder bindings; injection
     * points must use the same name.
     */
    @Provides
    @Named("paygate")
    fun provideNavigatorHolder(): NavigatorHolder {
        return cicerone.navigatorHolder
    }

    @Provides
    fun provideNavigator(activity: MainActivity, fm: FragmentManager): PaygateTransitionAdapter {
        return PaygateTransitionAdapter(activity, fm, R.id.payGateFragmentContainer)
    }

    @Provides
    fun provideRouter(
        holeRouter: HoleCiceroneRouter
    ): HoleRouter {
        // Combines the flow-local Cicerone router with the HoleCiceroneRouter injected from the
        // enclosing graph.
        return PaygateNavigator(cicerone.router, holeRouter)
    }

    @Provides
    fun provideMatchNavigator(router: HoleRouter): ViewActions {
        return ViewActionsAdapter(router)
    }

    @Provides
    fun provideChatNavigator(router: HoleRouter): ToggleListener {
        return IntroRouterAdapter(router)
    }
}
