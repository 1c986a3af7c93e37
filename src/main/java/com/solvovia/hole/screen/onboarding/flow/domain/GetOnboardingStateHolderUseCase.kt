/*
 * Builds an OnboardingStateHolder from a location refresh and the onboarding-seen preference. If
 * the refresh completes, permission and GPS are both set. A GpsDisabledException sets permission
 * only, a NoPermissionsException sets neither, and any other error fails the Single.
 */
package com.solvovia.hole.screen.onboarding.flow.domain

import com.solvovia.common.location.GpsDisabledException
import com.solvovia.common.location.LocationProvider
import com.solvovia.common.location.NoPermissionsException
import com.solvovia.common.util.rx.toSingle
import io.reactivex.Single
import app.storage.UserPreferences

class GetOnboardingStateHolderUseCase(
    private val locationRepository: LocationProvider,
    private val userStorage: UserPreferences,
) {
    fun execute(): Single<OnboardingStateHolder> {
        return Single
            .defer {
                var isLocationPermissionsGranted = false
                var isGpsEnabled = false
                var isIntroShowed = false
                return@defer locationRepository
                    .refreshLocation(false)
                    .doOnComplete {
                        isLocationPermissionsGranted = true
                        isGpsEnabled = true
                    }
                    .doOnError {
                        if (it is GpsDisabledException) {
                            isLocationPermissionsGranted = true
                        }
                    }
                    .onErrorComplete { error ->
                        error is NoPermissionsException || error is GpsDisabledException
                    }
                    .andThen(getIntroShownSingle())
                    .doOnSuccess {
                        // This inverts an already inverted preference, so isIntroShowed equals
                        // isOnboardingSeen().
                        isIntroShowed = !it
                    }
                    .map { OnboardingStateHolder(isLocationPermissionsGranted, isGpsEnabled, isIntroShowed) }
            }
    }

    private fun getIntroShownSingle(): Single<Boolean> {
        return (!userStorage.isOnboardingSeen()).toSingle()
    }
}
