/*
 * Access to features: a one-shot load, and a stream of bundles as they load.
 */
package com.solvovia.common.features.data

import app.features.FeaturesBundle
import io.reactivex.Observable
import io.reactivex.Single

interface FeaturesRepository {

    fun observeFeatures(): Observable<FeaturesBundle>
    fun getFeatures(): Single<FeaturesBundle>
}
