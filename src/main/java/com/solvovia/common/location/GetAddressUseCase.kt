/*
 * Turns the user's current location into at most one address through the platform Geocoder,
 * returning an empty list on any failure.
 */
package com.solvovia.common.location

import android.location.Address
import android.location.Geocoder
import io.reactivex.Single

class GetAddressUseCase(
    private val geocoder: Geocoder,
    private val userLocationSource: LocationProvider
) {

    fun execute(): Single<List<Address>> = userLocationSource
        .observeLocation(true)
        .map { it.location }
        .flatMap { location ->
            Single.fromCallable { Geocoder.isPresent() }
                .map {
                    // Asking for one result caps the list at a single address.
                    if (it) geocoder.getFromLocation(location.lat, location.lng, 1)
                    else emptyList()
                }
        }.onErrorReturn { emptyList() }
}
