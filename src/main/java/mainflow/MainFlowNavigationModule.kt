/*
 * Gives each of the main flow's three containers a navigator holder, a navigator bound to a
 * container id, and a router. A navigator set on a holder carries out the commands that the
 * matching router sends; MainFlowNavigatorImpl receives the three routers together with the tab
 * helper.
 */
package mainflow

import androidx.fragment.app.FragmentManager
import com.solvovia.bottombar.ui.TabSwitchingBus
import com.solvovia.hole.R
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.main.MainActivity
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import navigation.BottomBarTabHelper
import navigation.DefaultNavigator
import navigation.MainFlowNavigator
import navigation.MainFlowNavigatorImpl
import navigation.OnboardingNavigator
import navigation.SettingsNavigator
import ru.terrakok.cicerone.Cicerone

/**
 * Navigation of the main flow's three containers (tabs, overlay, bottom sheet), each with its own
 * Cicerone. Held per module instance, so one MainFlowComponent shares them.
 */
@Module
class MainFlowNavigationModule {

    private val flowCicerone = Cicerone.create(HoleRouter())

    private val overlayCicerone = Cicerone.create(HoleRouter())

    private val bottomSheetCicerone = Cicerone.create(HoleRouter())

    /**
     * The bottom bar reads the tab that the navigator switches to.
     */
    private val tabSwitchingBus = TabSwitchingBus()

    /**
     * Named qualifiers keep the three holders apart, since all share one type; an injection site
     * must use the same name.
     */
    @Provides
    @Named("flow")
    fun provideFlowNavigatorHolder() = flowCicerone.navigatorHolder

    @Provides
    @Named("overlay")
    fun provideOverlayNavigatorHolder() = overlayCicerone.navigatorHolder

    @Provides
    @Named("bottomSheet")
    fun provideBottomSheetNavigatorHolder() = bottomSheetCicerone.navigatorHolder

    /**
     * Each navigator is made new per request and tied to the activity, the bound fragment manager
     * and its container id: flow goes to mainFlowNavigationContainer, overlay to
     * mainFlowOverlayContainer, bottom sheet to R.id.fragment.
     */
    @Provides
    fun provideFlowNavigator(activity: MainActivity, fm: FragmentManager) =
        DefaultNavigator(activity, fm, R.id.mainFlowNavigationContainer)

    @Provides
    fun provideOverlayNavigator(activity: MainActivity, fm: FragmentManager) =
        OnboardingNavigator(activity, fm, R.id.mainFlowOverlayContainer)

    @Provides
    fun provideBottomSheetNavigator(activity: MainActivity, fm: FragmentManager) =
        SettingsNavigator(activity, fm, R.id.fragment)

    /**
     * Returns the module's one instance, so the bottom bar and BottomBarTabHelper below use the
     * same bus.
     */
    @Provides
    fun provideTabSwitchingBus() = tabSwitchingBus

    @Provides
    fun provideMainFlowNavigator(
        root: MainFlowFragment,
        holeRouter: HoleCiceroneRouter
    ): MainFlowNavigator = MainFlowNavigatorImpl(
        root,
        holeRouter,
        flowCicerone.router,
        overlayCicerone.router,
        bottomSheetCicerone.router,
        BottomBarTabHelper(root, tabSwitchingBus)
    )
}
