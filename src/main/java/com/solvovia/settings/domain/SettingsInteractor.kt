/*
 * Settings operations built on Rx and coroutines. Loading the email log and checking subscription
 * restore each run on the shared workers and register their disposable with the holder. The user
 * email is read by suspending on the current-user stream.
 */
package com.solvovia.settings.domain

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.payment.domain.PaymentAvailabilityUseCase
import com.solvovia.common.util.applyWorkersSingle
import kotlinx.coroutines.rx2.awaitFirst
import support.EmailLog
import support.EmailLogBuilder

abstract class SettingsInteractor(
    private val currentUserService: CurrentUserService,
    private val restoreSubscriptionsUseCase: PaymentAvailabilityUseCase,
    private val getEmailLogUseCase: EmailLogBuilder,
    private val workers: RxWorkers
) : DisposableHolder() {


    fun loadEmailLog(onSuccess: (EmailLog) -> Unit, onError: (Throwable) -> Unit) {
        val disposable = getEmailLogUseCase.create()
            .applyWorkersSingle(workers)
            .subscribe({ onSuccess(it) }, { onError(it) })
        add(disposable)
    }

    suspend fun getUserEmail(): String {
        // Suspends until the current-user stream emits and returns the first emitted user's email.
        return currentUserService.observeCurrentUser()
            .map { it.email }
            .awaitFirst()
    }

    fun restoreSubscriptions(
        onSuccess: (Boolean) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = restoreSubscriptionsUseCase.isAvailable()
            .onErrorReturnItem(false)
            .applyWorkersSingle(workers)
            .subscribe({ onSuccess(it) }, { onError(it) })
        add(disposable)
    }

}
