package app.di.presentation

import app.presentation.RouterPresenter
import routing.PresenterRouter

class NavigationModule {
    /**
     * Each call builds a new RouterPresenter wrapping the given router.
     */
    fun provideCoordinator(router: PresenterRouter): RouterPresenter = RouterPresenter(router)
}
