/*
 * Dagger module for navigation. It wraps a HoleCiceroneRouter in BanNavigator to provide the
 * PresenterRouter, and that router then builds the RouterPresenter.
 */
package app.di.presentation

import app.navigation.BanNavigator
import app.presentation.RouterPresenter
import com.solvovia.hole.navigation.HoleCiceroneRouter
import dagger.Module
import dagger.Provides
import routing.PresenterRouter

@Module
class NavigationModule {
    @Provides
    fun provideCoordinator(router: PresenterRouter): RouterPresenter = RouterPresenter(router)

    @Provides
    fun provideRouter(router: HoleCiceroneRouter): PresenterRouter = BanNavigator(router)
}
