package com.solvovia.common.location

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Each result emits once. refreshLocation signals only completion or an error.
 */
interface LocationProvider {
    fun observeLocation(force: Boolean): Single<LocationResult>
    fun refreshLocation(force: Boolean): Completable
}
