/*
 * Serves the features bundle from FeaturesCache when it is present. Otherwise it fetches the
 * bundle remotely, caches it and publishes it to a BehaviorSubject. observeFeatures replays the
 * latest bundle to late subscribers, and triggers a load first when nothing has been published
 * yet.
 */
package com.solvovia.common.features.data

import app.features.FeaturesBundle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class FeaturesRestRepository(
        private val localSource: FeaturesCache,
        private val remoteSource: FeaturesRemoteSource
) : FeaturesRepository {

    private val subject = BehaviorSubject.create<FeaturesBundle>()

    override fun observeFeatures(): Observable<FeaturesBundle> = if (subject.hasValue()) {
        subject
    } else {
        getFeatures()
            .flatMapObservable { subject }
            .onErrorResumeNext(subject)
    }

    override fun getFeatures(): Single<FeaturesBundle> = Single.defer {
        localSource.getFeatures()?.let { Single.just(it) } ?: remoteSource.getFeatures().doOnSuccess {
            localSource.setFeatures(it)
            subject.onNext(it)
        }
    }
}
