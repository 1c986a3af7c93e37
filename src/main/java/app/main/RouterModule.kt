package app.main

import app.fragments.FragmentRelay
import com.solvovia.common.arch.ScreenResultBus
import com.solvovia.hole.R
import com.solvovia.hole.navigation.FragmentTransitionNavigator
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.main.MainActivity

class RouterModule {

    /**
     * Created once per module instance, so the navigator holder and the router come from the same
     * object.
     */
    private val cicerone = se.b_2.a(HoleRouter())

    fun provideNavigatorHolder() = cicerone.b()

    fun provideRouter(
        activity: MainActivity,
        fragmentsSwitchingBus: FragmentRelay
    ): HoleCiceroneRouter = HoleCiceroneRouter(cicerone.c(), activity, fragmentsSwitchingBus)

    fun provideNavigator(activity: MainActivity) = FragmentTransitionNavigator(
        activity,
        R.id.nav_host_fragment
    )

    fun provideActivityLifecycleHelper() = ScreenResultBus()
}
