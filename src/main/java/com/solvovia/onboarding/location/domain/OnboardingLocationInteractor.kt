/*
 * Reads data for the onboarding location step as Rx Singles and returns results through callbacks,
 * registering each subscription with the holder via add.
 */
package com.solvovia.onboarding.location.domain

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.util.applyWorkersSingle
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.Gender
import app.util.combinedGender
import io.reactivex.Single
import app.storage.UserPreferences
import timber.log.Timber

class OnboardingLocationInteractor(
    private val storage: UserPreferences,
    private val sdk: SoulSdk,
    private val workers: RxWorkers
) : DisposableHolder() {

    /**
     * Hands onSuccess the second element of the current user's combinedGender.genderPair; on
     * failure the error is only logged and onSuccess is never called.
     */
    fun getTargetGender(onSuccess: (Gender) -> Unit) {
        add(
            sdk.users.getCurrentUser()
                .map { it.combinedGender.genderPair.second }
                .applyWorkersSingle(workers)
                .subscribe(
                    { onSuccess(it) },
                    { Timber.e(it) }
                )
        )
    }

    fun checkOnboardingShown(onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        add(
            Single.fromCallable {
                storage.isOnboardingSeen()
            }
                .onErrorReturnItem(false)
                .applyWorkersSingle(workers)
                .subscribe(
                    { onSuccess(it) },
                    { onError(it) }
                )
        )
    }
}
