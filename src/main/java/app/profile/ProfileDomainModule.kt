/*
 * Dagger module that supplies the profile interactor. It is unscoped, so a new interactor is built
 * on each request from the current-user service, location provider, analytics user properties and
 * Rx workers found in the graph.
 */
package app.profile

import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.location.LocationProvider
import com.solvovia.hole.screen.profile.domain.ProfileInteractor
import dagger.Module
import dagger.Provides

@Module
class ProfileDomainModule {
    @Provides
    fun provideInteractor(
        userService: CurrentUserService,
        locationRepository: LocationProvider,
        analyticsUserProperties: AnalyticsUserProperties,
        workers: RxWorkers
    ): ProfileInteractor =
        ProfileInteractor(userService, locationRepository, analyticsUserProperties, workers)
}
