/*
 * Runs the state use case on the workers from RxWorkers and delivers its single result or error to
 * the given callbacks. Each subscription is kept in the DisposableHolder.
 */
package com.solvovia.hole.screen.onboarding.flow.domain

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.util.applyWorkersSingle

class OnboardingInteractor(
    private val stateHolderUseCase: GetOnboardingStateHolderUseCase,
    private val workers: RxWorkers,
) : DisposableHolder() {

    fun execute(
        onSuccess: (OnboardingStateHolder) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        addDisposable(
            stateHolderUseCase
                .execute()
                .applyWorkersSingle(workers)
                .subscribe(onSuccess, onError)
        )
    }
}
