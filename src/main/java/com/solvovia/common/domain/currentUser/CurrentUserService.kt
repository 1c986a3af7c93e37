/*
 * Manages the signed-in user's profile and their announcement by delegating to the user DAO, the
 * announcement DAO, the session store and a provider of default announcement text. Rx types from
 * the user DAO are bridged into coroutines with await. handleTakeDownState turns each take-down
 * payload into an optional user patch and an optional announcement copy, then writes them back
 * with the announcement first. events emits a signal only for announcement take-downs. Logout and
 * account deletion both clear the announcement and the session store along with the user record.
 */
package com.solvovia.common.domain.currentUser

import android.net.Uri
import app.analytics.UserDelegate
import gender.codes.DefaultAnnouncementProvider
import com.solvovia.common.data.currentUser.AnnouncementDao
import com.solvovia.common.data.currentUser.CurrentUserDao
import com.solvovia.common.data.currentUser.CurrentUserSessionStore
import com.solvovia.sdk.common.domain.model.Location
import com.solvovia.sdk.common.error.CredentialsNotFoundException
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality
import com.solvovia.sdk.users.domain.model.TakeDownState
import com.solvovia.sdk.users.domain.model.UserParams
import com.solvovia.sdk.users.domain.model.announcement.Announcement
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.rx2.await
import logging.Logger2
import takedown.AnnouncementPayload
import takedown.CodePayload
import takedown.EmailPayload
import takedown.LinkPayload
import takedown.MessagePayload
import takedown.NicknamePayload
import takedown.TakeDownAction
import takedown.PhonePayload
import app.user.CurrentUser2

class CurrentUserService(
    private val currentUserDao: CurrentUserDao,
    private val announcementDao: AnnouncementDao,
    private val storedLocationDao: CurrentUserSessionStore,
    private val announcementProvider: DefaultAnnouncementProvider
) {

    /**
     * The getter calls getCurrentUser on every access, so each await runs a new read.
     */
    val currentUserStream: Single<CurrentUser2>
        get() = currentUserDao.getCurrentUser()

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never fails; if collectors lag, only the
     * newest pending signal is kept.
     */
    private val mutableEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    /**
     * Read from the DAO on every access rather than cached.
     */
    val announcement: Announcement? get() = announcementDao.getAnnouncement()

    /**
     * Example: a stored user with null gender gets MALE/GAY, an announcement refresh and a
     * user-created analytics event. A user whose gender is set but whose sexuality is null, or
     * whose hasUserSetSexuality is false, only has sexuality replaced with GAY and no analytics
     * event. Any other user is left unchanged.
     */
    suspend fun setDefaultGenderAndSexualityIfNeeded() {
        val newGender = Gender.MALE
        val newSexuality = Sexuality.GAY

        val (gender, sexuality) = getSelectedGenderSexuality()
        Logger2.user("Current user is $gender/$sexuality")
        if (gender == null) {
            updateGenderAndSexuality(newGender, newSexuality)
            fetchAnnouncement()
            sendUserCreatedAnalytics()
        } else if (sexuality == null || !isSexualitySet()) {
            updateSexuality(newSexuality)
            fetchAnnouncement()
        }
    }

    private suspend fun getSelectedGenderSexuality(): Pair<Gender?, Sexuality?> {
        val currentUser = currentUserStream.await()
        return currentUser.gender to currentUser.sexuality
    }

    private suspend fun sendUserCreatedAnalytics() {
        val currentUser = currentUserStream.await()
        UserDelegate.trackUserCreated(currentUser)
    }

    private suspend fun isSexualitySet(): Boolean {
        val userParams = getUserParams()
        return userParams.hasUserSetSexuality
    }

    /**
     * Steps run in order, so if deleteAccount throws, the local announcement and session are left
     * in place.
     */
    suspend fun deleteAccount() {
        currentUserDao.deleteAccount()
        announcementDao.clearAnnouncement()
        storedLocationDao.clearSession()
    }

    suspend fun handleTakeDownState(payload: TakeDownAction) {
        // Uses the raw user rather than currentUserStream; with no stored credentials the method
        // returns without changing anything.
        val user = try {
            currentUserDao.getRawCurrentUser().await()
        } catch (e: CredentialsNotFoundException) {
            // no stored credentials, nothing to update
            return
        }

        // The first element is the user patch and the second is the announcement copy; null leaves
        // that part untouched. When no announcement is stored, every announcement copy is null and
        // nothing is saved for it.
        val (updatedUser, updatedAnnouncement) = when (payload) {
            is EmailPayload -> {
                null to announcement?.copy(photos = emptyList())
            }
            is AnnouncementPayload -> {
                // Emitted before any data is written, so collectors may react before the
                // unpublished announcement is saved.
                mutableEvents.tryEmit(Unit)
                null to announcement?.copy(isPublished = false)
            }
            is PhonePayload, is MessagePayload -> {
                null to announcement?.copy(
                    text = "",
                    photos = emptyList(),
                    isPublished = false,
                )
            }
            is CodePayload -> {
                user.copy(takeDownState = TakeDownState.FROZEN) to
                    announcement?.copy(isPublished = false)
            }
            is LinkPayload -> {
                user.copy(takeDownState = TakeDownState.BANNED) to
                    announcement?.copy(isPublished = false)
            }
            is NicknamePayload -> {
                // A nickname payload clears the take-down state and leaves the announcement alone.
                user.copy(takeDownState = null) to null
            }
        }
        // The announcement is saved synchronously before the user patch is awaited.
        if (updatedAnnouncement != null) saveAnnouncement(updatedAnnouncement)
        if (updatedUser != null) currentUserDao.patchCurrentUserInCache(updatedUser).await()
    }

    /**
     * Takes only the first value of observeAuthorized; the Single errors if that stream completes
     * without emitting.
     */
    fun isAnnouncementShown(): Single<Boolean> =
        currentUserDao.observeAuthorized().firstOrError()

    /**
     * The local clears run as soon as this is called, even if the returned Completable is never
     * subscribed.
     */
    fun clearCurrentUser(): Completable {
        announcementDao.clearAnnouncement()
        storedLocationDao.clearSession()
        return currentUserDao.logout()
    }

    /**
     * startWith prepends a one-shot read so subscribers get a value at once; distinctUntilChanged
     * drops the repeat when the observed stream emits the same user.
     */
    fun observeCurrentUser(): Observable<CurrentUser2> {
        return currentUserDao.observeCurrentUser().toObservable()
            .startWith(currentUserDao.getCurrentUser().toObservable())
            .distinctUntilChanged()
    }

    suspend fun patchUserLocation(location: Location?) {
        currentUserDao.setLocation(location)
        // The session flag is true exactly when a location is given.
        storedLocationDao.storeSession(location != null)
    }

    /**
     * Order matters: text is ensured before publishing, and user params are invalidated last,
     * after the location and publish calls.
     */
    suspend fun publish(location: Location?) {
        sendAnnouncementIfNeeded()
        patchUserLocation(location)
        announcementDao.publish()
        currentUserDao.invalidateUserParams()
    }

    suspend fun sendAnnouncementIfNeeded() {
        // A missing announcement or blank text both fall back to the provider's default text.
        if (announcement?.text.isNullOrBlank()) {
            val announcementText = announcementProvider.provideText()
            saveAnnouncementText(announcementText)
        }
    }

    suspend fun getUserParams(): UserParams {
        return currentUserDao.getUserParams()
    }

    private fun saveAnnouncement(newAnnouncement: Announcement) {
        announcementDao.updateAnnouncement(newAnnouncement)
    }

    private suspend fun saveAnnouncementText(announcementText: String) {
        announcementDao.setAnnouncement(announcementText)
    }

    suspend fun clearAnnouncements() {
        announcementDao.unPublish()
    }

    /**
     * Both lists are passed unchanged to updateSimLocationInfo.
     */
    suspend fun updateUserTags(tags: List<String>, extraTags: List<String>) {
        currentUserDao.updateSimLocationInfo(tags, extraTags)
    }

    suspend fun updateAnnouncementPhoto(uri: Uri) {
        announcementDao.addPhoto(uri)
    }

    suspend fun deleteAnnouncementPhotos() {
        announcementDao.deleteAllPhotos()
    }

    suspend fun updateGenderAndSexuality(gender: Gender, sexuality: Sexuality) {
        currentUserDao.setGenderSexualityCombo(gender, sexuality)
    }

    suspend fun updateSexuality(newSexuality: Sexuality) {
        currentUserDao.setSexuality(newSexuality)
    }

    suspend fun fetchAnnouncement(): Announcement {
        return announcementDao.refreshAnnouncement()
    }

    fun observeAnnouncement(): Flow<Announcement?> {
        return announcementDao.observeAnnouncement()
    }

}
