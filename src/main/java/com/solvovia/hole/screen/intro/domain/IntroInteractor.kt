/*
 * Runs the consent and Google sign-in requests as Rx Completables on the given workers and reports
 * each outcome through callbacks. Every subscription is passed to add from DisposableHolder, so
 * the holder keeps it. For Google sign-in, consent is sent with location, a device id from
 * fetchDeviceId and a signature built from the provider's device id and the token, and then the
 * authCompletionHook completable runs.
 */
package com.solvovia.hole.screen.intro.domain

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.consent.ConsentSender
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.sdk.common.domain.DeviceIdProvider
import app.util.CompletableProvider
import io.reactivex.Completable
import kotlinx.coroutines.runBlocking

class IntroInteractor(
    private val consentRepository: ConsentSender,
    private val authCompletionHook: CompletableProvider,
    private val currentUserService: CurrentUserService,
    private val deviceIdProvider: DeviceIdProvider,
    private val hashBuilder: DeviceIdHashBuilder,
    private val workers: RxWorkers,
) : DisposableHolder() {
    fun handleSuccessfulGoogleSignIn(
        email: String,
        token: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // The hook's completable starts only after the consent send completes; an error from
        // either step reaches onError.
        val request =
            Completable
                .defer {
                    // Because of defer, this block and its runBlocking wait run only when the
                    // request is subscribed, not when handleSuccessfulGoogleSignIn is called.
                    runBlocking {
                        val deviceId = fetchDeviceId(token)
                        val signature = hashToken(token)
                        consentRepository.sendConsentWithLocation(email, token, deviceId, signature)
                    }
                }.andThen(authCompletionHook.completable)
        add(
            request
                .applyWorkersCompletable(workers)
                .subscribe(
                    {
                        onSuccess()
                    },
                    { onError(it) },
                ),
        )
    }

    fun storeConsent(
        text: String,
        requestText: String,
        consentContext: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        add(
            consentRepository
                .storeConsent(text, requestText, consentContext)
                .applyWorkersCompletable(workers)
                .subscribe(
                    {
                        onSuccess()
                    },
                    { onError(it) },
                ),
        )
    }

    private suspend fun fetchDeviceId(token: String): String? {
        return null
    }

    /**
     * Signs with the device id from deviceIdProvider, not with the value returned by
     * fetchDeviceId.
     */
    private fun hashToken(token: String): String {
        val deviceId = deviceIdProvider.deviceId
        return hashBuilder.buildToken(deviceId, token)
    }
}
