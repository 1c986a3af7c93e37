/*
 * Runs onboarding-completion work for the current user on the given Rx workers and passes results
 * to callbacks. Each subscription is registered with the inherited DisposableHolder through add().
 * Errors are only logged, and the callback is then never called.
 */
package com.solvovia.onboarding.success.domain

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.common.util.applyWorkersSingle
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.users.domain.model.Gender
import io.reactivex.Completable
import app.storage.UserPreferences
import app.util.gender
import app.util.lookingFor
import timber.log.Timber

class OnboardingSuccessInteractor(
    private val storage: UserPreferences,
    private val sdk: SoulSdk,
    private val workers: RxWorkers,
) : DisposableHolder() {

    /**
     * Delivers the current user's lookingFor value.
     */
    fun getTargetGender(onSuccess: (Gender) -> Unit) {
        sdk.users.getCurrentUser().map { it.lookingFor }
            .applyWorkersSingle(workers)
            .subscribe(onSuccess) { Timber.e(it) }
            .add()
    }

    fun getUserGender(onSuccess: (Gender) -> Unit) {
        // A user with no gender is reported as MALE.
        sdk.users.getCurrentUser().map { it.gender ?: Gender.MALE }
            .applyWorkersSingle(workers)
            .subscribe(onSuccess) { Timber.e(it) }
            .add()
    }

    fun setOnboardingSeen(onSuccess: () -> Unit) {
        // onSuccess runs only after the flag is written; failures go to Timber.e instead.
        Completable.fromAction { storage.setOnboardingSeen(true) }
            .applyWorkersCompletable(workers)
            .subscribe(onSuccess) { Timber.e(it) }
            .add()
    }
}
