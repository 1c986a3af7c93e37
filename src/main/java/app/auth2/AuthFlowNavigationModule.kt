package app.auth2

import androidx.fragment.app.FragmentManager
import app.faq.FaqView
import app.view2.ContactsActions
import com.solvovia.hole.R
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.main.MainActivity
import dagger.Module
import dagger.Provides
import navigation.AppRouter
import navigation.AuthFlowAnalytics
import navigation.FlowRouter
import navigation.HoleRouterImpl
import navigation.ScreenRouter
import se.b_2
import se.e_2

@Module
class AuthFlowNavigationModule {

    /**
     * Held per module instance, so the routers and the navigator holder from one module all share
     * this one object.
     */
    private val cicerone = b_2.a(HoleRouter())

    /**
     * Built against containerAuthFlow and the FragmentManager bound in the component builder.
     */
    @Provides
    fun provideFragmentNavigator(activity: MainActivity, fm: FragmentManager): AuthFlowAnalytics {
        return  AuthFlowAnalytics(
            activity,
            fm,
            R.id.containerAuthFlow
        )
    }

    /**
     * Unscoped, yet every router built here wraps the same cicerone.c().
     */
    @Provides
    fun provideRouter(holeRouter: HoleCiceroneRouter): AppRouter {
        return HoleRouterImpl(cicerone.c(), holeRouter)
    }

    @Provides
    fun provideScreenRouter(router: AppRouter): FaqView {
        return ScreenRouter(router)
    }

    @Provides
    fun provideFlowRouter(router: AppRouter): ContactsActions {
        return FlowRouter(router)
    }

    /**
     * Comes from the same cicerone as the routers above.
     */
    @Provides
    fun provideNavigatorHolder(): e_2 {
        return cicerone.b()
    }
}
