/*
 * Sets up Cicerone navigation for MainActivity: the holder, the router and the fragment navigator
 * all come from one Cicerone held by this module instance.
 */
package app.main

import app.fragments.FragmentRelay
import com.solvovia.common.arch.ScreenResultBus
import com.solvovia.hole.R
import com.solvovia.hole.navigation.FragmentTransitionNavigator
import com.solvovia.hole.navigation.HoleCiceroneRouter
import com.solvovia.hole.navigation.HoleRouter
import com.solvovia.hole.screen.main.MainActivity
import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone

@Module
class RouterModule {

    /**
     * Created once per module instance, so the navigator holder and the router share it, and
     * commands sent through the router reach whichever navigator is set on that holder.
     */
    private val cicerone = Cicerone.create(HoleRouter())

    @Provides
    fun provideNavigatorHolder() = cicerone.navigatorHolder

    @Provides
    @ActivityScope
    fun provideRouter(
        activity: MainActivity,
        fragmentsSwitchingBus: FragmentRelay
    ): HoleCiceroneRouter = HoleCiceroneRouter(cicerone.router, activity, fragmentsSwitchingBus)

    @Provides
    fun provideNavigator(activity: MainActivity) = FragmentTransitionNavigator(
        activity,
        R.id.mainFragmentContainer
    )

    @Provides
    @ActivityScope
    fun provideActivityLifecycleHelper() = ScreenResultBus()
}
