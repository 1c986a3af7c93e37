/*
 * Runs the email-auth repository calls on the configured Rx workers and turns their results into
 * success and error callbacks, adding each subscription to the inherited disposable holder.
 * Sending validates the address first; verifying runs the extra completable hook after a
 * successful check before reporting whether the account already existed. A restartable per-second
 * countdown is also offered.
 */
package com.solvovia.auth.email.domain

import app.auth.EmailAuthUserData
import app.storage.UserPreferences
import app.util.CompletableProvider
import app.util.wrapAddress
import com.solvovia.auth.email.data.EmailAuthRepository
import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.common.util.applyWorkersObservable
import com.solvovia.common.util.applyWorkersSingle
import io.reactivex.disposables.Disposable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class EmailAuthInteractor(
    private val repository: EmailAuthRepository,
    private val emailAuthHook: CompletableProvider,
    private val userStorage: UserPreferences,
    private val workers: RxWorkers
) : DisposableHolder() {

    /**
     * Holds the current countdown so that a new call can dispose of the previous one.
     */
    private var thresholdTimer: Disposable? = null

    fun sendCode(email: String, captchaToken: String?, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        if (email.wrapAddress().isValid()) {
            // A blank captcha token is sent as null.
            add(repository.sendVerificationCode(email, captchaToken?.takeIf { it.isNotBlank() })
                .applyWorkersCompletable(workers)
                .subscribe({ onSuccess() }, { onError(it) })
            )
        } else {
            // An invalid address fails synchronously, without a network call.
            onError(WrongEmailAddress())
        }
    }

    fun setNotificationsEnabled(isEnabled: Boolean, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        add(Completable.fromAction { userStorage.setNewsAndStoriesEnabled(isEnabled) }
            .applyWorkersCompletable(workers)
            .subscribe({ onSuccess() }, { onError(it) })
        )
    }

    fun verifyCode(code: String, onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        // The hook runs only after verification succeeds, and a hook failure reaches onError even
        // though the code was accepted.
        add(repository.verifyCode(code)
            .flatMap { emailAuthHook.completable.andThen(Single.just(it)) }
            .applyWorkersSingle(workers)
            .subscribe({ onSuccess(it) }, { onError(it) })
        )
    }

    fun loadSavedCredentials(onSuccess: (EmailAuthUserData) -> Unit, onError: (Throwable) -> Unit) {
        add(repository.getSavedCredentials()
            .applyWorkersSingle(workers)
            .subscribe({ onSuccess(it) }, { onError(it) })
        )
    }

    fun observeCheckEmailThreshold(onNext: (Int) -> Unit, onError: (Throwable) -> Unit) {
        // With 61 values starting at 1 and no initial delay, the mapped output counts 60, 59, down
        // to 0, one per second.
        val count = 61L
        // Disposing the previous timer first keeps only one countdown emitting.
        thresholdTimer?.dispose()
        Observable.intervalRange(1, count, 0, 1, TimeUnit.SECONDS)
            .map { (count - it).toInt() }
            .applyWorkersObservable(workers)
            .subscribe({ onNext(it) }, { onError(it) })
            .also {
                add(it)
                thresholdTimer = it
            }
    }

    fun resendCode(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        add(repository.resendVerificationCode()
            .applyWorkersCompletable(workers)
            .subscribe({ onSuccess() }, { onError(it) })
        )
    }

}
