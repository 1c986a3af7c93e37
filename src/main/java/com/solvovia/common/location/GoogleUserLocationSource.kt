package com.solvovia.common.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import com.solvovia.sdk.common.domain.model.Location
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Loads device location through Google Play Services.
 */
class GoogleUserLocationSource(private val context: Context) {

    /**
     * Created on first use, so building this source touches no Play Services code.
     */
    private val provider: RxLocation by lazy { RxLocation(context) }

    /**
     * Checks that Google Play Service exists and is available.
     */
    private fun checkPlayServices(): Throwable? {
        val availability = GoogleApiAvailability.getInstance()
        val status = availability.isGooglePlayServicesAvailable(context)
        return when (status) {
            ConnectionResult.SUCCESS -> null
            // Kept apart from other failures so callers can tell "needs update" from
            // "unavailable".
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> OutdatedPlayServicesException()
            else -> CantConnectLocationException()
        }
    }

    /**
     * Checks that location provider is available.
     * If not, returns an error with the appropriate exception.
     */
    private fun checkAvailability(): Completable {
        // Checks run in order: permission, then settings, then Play Services. The first one that
        // fails decides the error.
        val error = when {
            !hasLocationPermission() -> NoPermissionsException()
            !isLocationProviderEnabled() -> GpsDisabledException()
            else -> checkPlayServices()
        }
        return if (error == null) Completable.complete() else Completable.error(error)
    }

    /**
     * Checks Android's [LocationManager] for enabled GPS or network providers.
     */
    private fun isLocationProviderEnabled(): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider is enough; this is false only when both are disabled.
        return gps || network
    }

    /**
     * Requests location once from various sources.
     *
     * We can't be sure that location is available to be requested live from provider,
     * so we also listen to last known location from local cache.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation(): Single<Location> {
        // A single high-accuracy fix. If the stream completes without an item, singleOrError fails
        // with NoSuchElementException.
        val liveLocation = provider.location()
            .updates(
                LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(0)
                    .setNumUpdates(1)
            )
            .take(1)
            .singleOrError()
        // Deferred so that the provider settings are read only when there is no last known
        // location.
        val sharedLocation = provider.location().lastLocation()
            .switchIfEmpty(Single.defer { fallbackIfGpsDisabled(liveLocation) })
        // The first of cached or live location to arrive wins, and take(1) cancels the other.
        // After 30 seconds with neither, a TimeoutException is raised.
        return Single
            .merge(sharedLocation, liveLocation)
            .map { Location(it.latitude, it.longitude) }
            .take(1)
            .timeout(30, TimeUnit.SECONDS, Flowable.error(TimeoutException()))
            .firstOrError()
            .onErrorResumeNext { error: Throwable ->
                val wrapped =
                    if (error is GpsDisabledException) error else CantGetLocationException(error)
                // GpsDisabledException passes through as is; any other error, including the
                // timeout, becomes CantGetLocationException.
                Single.error(wrapped)
            }
    }

    private fun fallbackIfGpsDisabled(
        liveLocationSource: Single<android.location.Location>
    ): Single<android.location.Location> {
        // no last known location: fail right away when no provider is enabled
        // instead of waiting for live updates
        return if (!isLocationProviderEnabled()) {
            Single.error(GpsDisabledException())
        } else liveLocationSource
    }

    /**
     * Checks that a location can be requested, then requests it.
     */
    fun getLocation(): Single<Location> =
        checkLocationProviderAvailability().andThen(requestLocation())

    /**
     * Only fine location counts, so a coarse-only grant gives NoPermissionsException.
     */
    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Deferred so the checks run on each subscription, not when the Completable is built.
     */
    fun checkLocationProviderAvailability(): Completable = Completable.defer {
        checkAvailability()
    }
}
