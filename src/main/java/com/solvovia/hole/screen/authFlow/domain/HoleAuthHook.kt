/*
 * Runs post-login housekeeping as one sequential Completable: it pushes local consent to remote
 * storage, fetches current-user data, sends the news-and-stories agreement, and saves the user id
 * and device id to preferences. Each step starts only after the previous one completes. A failure
 * anywhere ends the chain and is turned into completion, so later steps are skipped and callers
 * never see an error.
 */
package com.solvovia.hole.screen.authFlow.domain

import app.storage.UserPreferences
import app.util.CompletableProvider
import com.google.gson.JsonObject
import com.solvovia.common.consent.ConsentStorage
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.domain.DeviceIdProvider
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable

class HoleAuthHook(
    private val sdk: SoulSdk,
    private val currentUserService: CurrentUserService,
    private val userStorage: UserPreferences,
    private val deviceIdProvider: DeviceIdProvider,
    private val localConsentStorage: ConsentStorage,
    private val remoteConsentStorage: ConsentStorage,
) : CompletableProvider {

    /**
     * Each read builds a new chain, and patchNewsAgreement reads the stored agreement while the
     * chain is built, not when it is subscribed.
     */
    override val completable: Completable
        get() = saveConsentOnServer()
            .andThen(loadUserData())
            .andThen(patchNewsAgreement())
            .andThen(saveUserIdInDeprecatedStorage())
            .andThen(storeDeviceId())
            .onErrorComplete()

    /**
     * The fetched value is discarded; only the success or failure of the suspend call matters
     * here.
     */
    private fun loadUserData(): Completable = rxCompletable {
        currentUserService.fetchAnnouncement()
    }

    private fun storeDeviceId(): Completable = Completable.fromAction {
        userStorage.setDeviceId(deviceIdProvider.deviceId)
    }

    private fun patchNewsAgreement(): Completable {
        val isAgree = userStorage.areNewsAndStoriesEnabled()
        val params = JsonObject()
        params.addProperty(
            "isAgreeToReceiveNewsAndStories",
            isAgree
        )
        return sdk.users.userPatcher.patchUserParams(
            params = CurrentUserParameters(private = params)
        )
    }

    private fun saveUserIdInDeprecatedStorage(): Completable {
        return sdk.users.getCurrentUser().doOnSuccess { user ->
            userStorage.setUserId(user.id)
        }.ignoreElement()
    }

    private fun saveConsentOnServer(): Completable {
        // Missing or invalid consent ends this step quietly through its own onErrorComplete, so
        // consent problems never stop the steps after it.
        return localConsentStorage.hasConsent()
            .flatMap {
                if (it) {
                    localConsentStorage.getConsentInfo()
                } else {
                    Single.error(IllegalStateException("Local Consent not found"))
                }
            }
            .map { consent ->
                if (consent.isValid()) {
                    consent
                } else {
                    throw IllegalStateException("Local Consent invalid")
                }
            }
            .flatMapCompletable { consent ->
                remoteConsentStorage.saveConsent(consent)
            }
            .onErrorComplete()
    }

}
