/*
 * Works out the signed-in state of the main screen and keeps analytics user properties and stored
 * data in step with it. getAuthState reads the user service in order: the awaited flag first, then
 * the announcement and the current user, and only then the user params. subscribeAnalyticsUpdates
 * and clearStoragesForFatalError are separate entry points. The analytics work is held as a
 * disposable by the DisposableHolder base, while the logout path suspends on the IO dispatcher
 * until logout completes.
 */
package com.solvovia.hole.screen.main.domain

import app.permissions.PermissionChecker
import app.storage.UserPreferences
import app.user.CurrentUser2
import app.util.isServerError
import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.LogoutUseCase
import com.solvovia.common.feature.settingsNotifications.domain.NotificationSettingsLocalSource
import com.solvovia.common.payment.model.exceptions.BillingException
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.sdk.common.error.ApiKeyExpiredException
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.common.error.UserBannedException
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class MainInteractor(
    private val logoutInteractor: LogoutUseCase,
    private val currentUserService: CurrentUserService,
    private val userStorage: UserPreferences,
    private val analyticsUserProperties: AnalyticsUserProperties,
    private val permissionsProvider: PermissionChecker,
    private val notificationConfig: NotificationSettingsLocalSource,
    private val workers: RxWorkers
) : DisposableHolder() {

    data class AuthStateWrapper(
        val isAuthorized: Boolean,
        val hasRequest: Boolean,
        val isRequestDataFilled: Boolean,
        val isGenderComboFieldsSet: Boolean,
        val currentUser: CurrentUser2?
    )

    /**
     * Runs only when a user id is stored; otherwise the let block is skipped and nothing is sent,
     * and the expression yields null.
     */
    private fun setAnalyticsProperties() =
        userStorage.getUserId()?.let { userId ->
            analyticsUserProperties.setUserId(userId)
            analyticsUserProperties.setPremiumUser(permissionsProvider.hasCameraPermission())
            analyticsUserProperties.setVerified(permissionsProvider.hasStoragePermission())
            analyticsUserProperties.setNotificationsEnabled(permissionsProvider.hasLocationPermission())
        }

    suspend fun getAuthState(): AuthStateWrapper {
        // When this awaited flag is false, the method returns an all-false state with a null user
        // and never fetches the announcement or the user.
        val isUserAuthorized = currentUserService.isAnnouncementShown().await()
        if (!isUserAuthorized) {
            return AuthStateWrapper(
                isAuthorized = false,
                hasRequest = false,
                isRequestDataFilled = false,
                isGenderComboFieldsSet = false,
                currentUser = null
            )
        }

        currentUserService.fetchAnnouncement()
        val announcement = currentUserService.announcement
        val currentUser = currentUserService.currentUserStream.await()
        // getUserParams is consulted only when both gender and sexuality are non-null. For
        // example, gender set with sexuality null gives false without that call.
        val isGenderComboFieldsSet = if (currentUser.gender != null && currentUser.sexuality != null) {
            currentUserService.getUserParams().hasUserSetSexuality
        } else {
            false
        }

        return AuthStateWrapper(
            isAuthorized = true,
            hasRequest = announcement != null && announcement.isPublished,
            isRequestDataFilled = !announcement?.text.isNullOrBlank(),
            isGenderComboFieldsSet = isGenderComboFieldsSet,
            currentUser = currentUser
        )
    }

    fun subscribeAnalyticsUpdates(onError: (Throwable) -> Unit) {
        // The subscription is added to the holder so it goes away with it; success is ignored and
        // only errors reach onError.
        addDisposable(
            Completable.fromCallable { setAnalyticsProperties() }
                .applyWorkersCompletable(workers)
                .subscribe({}, onError)
        )
    }

    suspend fun clearStoragesForFatalError(error: Throwable) {
        withContext(Dispatchers.IO) {
            val isServerError = error.isServerError()
            // The four listed error types leave stored data untouched. Any other error logs out
            // fully unless it is a server error.
            when (error) {
                is ConnectionException,
                is UserBannedException,
                is ApiKeyExpiredException,
                is BillingException -> {
                    // do nothing
                }
                else -> {
                    if (!isServerError) {
                        // keepCurrentUser = false, and the await holds this suspend call until
                        // logout completes.
                        logoutInteractor.logout(keepCurrentUser = false).await()
                    }
                }
            }
        }
    }

}
