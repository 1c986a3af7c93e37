/*
 * Wires Cicerone navigation for the auth flow. One Cicerone per module instance supplies both the
 * router that HoleRouterImpl wraps and the NavigatorHolder published as authFlow. Router commands
 * take effect only once the DefaultNavigator, which draws screens into authScreenContainer, is set
 * on that holder. AuthRouter and ContactsActions are thin wrappers over the same AppRouter
 * binding.
 */
package app.auth

import androidx.fragment.app.FragmentManager
import app.view.ContactsActions
import com.solvovia.hole.R
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.main.MainActivity
import dagger.Module
import dagger.Provides
import navigation.AppRouter
import navigation.AuthRouter
import navigation.DefaultNavigator
import navigation.FlowRouter
import navigation.HoleRouterImpl
import navigation.ScreenRouter
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import javax.inject.Named

@Module
class AuthFlowNavigationModule {

    /**
     * Created once with the module, so handing the builder a new module instance starts a separate
     * router and holder pair.
     */
    private val cicerone = Cicerone.create(HoleRouter())

    /**
     * Built against authScreenContainer and the FragmentManager bound in the component builder.
     */
    @Provides
    fun provideFragmentNavigator(activity: MainActivity, fm: FragmentManager): DefaultNavigator {
        return  DefaultNavigator(
            activity,
            fm,
            R.id.authScreenContainer
        )
    }

    /**
     * Unscoped, yet every router built here wraps the same cicerone.router.
     */
    @Provides
    fun provideRouter(holeRouter: HoleCiceroneRouter): AppRouter {
        return HoleRouterImpl(cicerone.router, holeRouter)
    }

    @Provides
    fun provideScreenRouter(router: AppRouter): AuthRouter {
        return ScreenRouter(router)
    }

    @Provides
    fun provideFlowRouter(router: AppRouter): ContactsActions {
        return FlowRouter(router)
    }

    @Provides
    @Named("authFlow")
    fun provideNavigatorHolder(): NavigatorHolder {
        return cicerone.navigatorHolder
    }
}
