/*
 * Builds the profile screen's model and runs its actions by forwarding to the current-user
 * service, the location provider and analytics properties. observeUser merges the user stream and
 * the announcement stream into one ProfileUser flow and drops repeated equal values. publish needs
 * a location before it can publish, and uploadPhoto updates analytics only after the upload
 * returns. observeTakeDown keeps an Rx subscription alive until the holder is cleared.
 */
package com.solvovia.hole.screen.profile.domain

import android.net.Uri
import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.location.LocationProvider
import com.solvovia.common.request.takedown.UserTakeDownHandler
import com.solvovia.common.user.GenderCombo
import com.solvovia.common.util.OptionalValue
import com.solvovia.common.util.applyWorkersMaybe
import com.solvovia.sdk.users.domain.model.announcement.Announcement
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import publish.PublishedLocation
import takedown.TakeDownAction
import user.CurrentUser
import java.io.File

class ProfileInteractor(
    private val userService: CurrentUserService,
    private val locationRepository: LocationProvider,
    private val analyticsUserProperties: AnalyticsUserProperties,
    private val workers: RxWorkers,
) : DisposableHolder() {
    private val disposables = CompositeDisposable()

    /**
     * Runs the holder's own cleanup first, then empties this class's local CompositeDisposable.
     */
    override fun clear() {
        super.clear()
        clearDisposables()
    }

    suspend fun uploadPhoto(photoPath: String, source: AnalyticsUserProperties.PhotoSource?) {
        // The path is turned into a file Uri, so it must name a local file.
        val uri = Uri.fromFile(File(photoPath))
        userService.updateAnnouncementPhoto(uri)
        analyticsUserProperties.photoSource = source
        // If the update throws, neither analytics field changes. Otherwise a count of 2 becomes 3.
        analyticsUserProperties.photoCount = analyticsUserProperties.photoCount + 1
    }

    fun observeTakeDown(
        onTakeDown: (action: TakeDownAction) -> Unit,
        onError: (throwable: Throwable) -> Unit,
    ) {
        // A pending action is delivered first, then cleared once it has been emitted.
        UserTakeDownHandler.actionSubject
            .map { OptionalValue.of<TakeDownAction?>(it) }
            .startWith(OptionalValue.of(UserTakeDownHandler.lastAction))
            .filter { it.isPresent }
            .map { it.value as TakeDownAction }
            .doOnNext { UserTakeDownHandler.clearLastAction() }
            .applyWorkersMaybe(workers)
            .subscribe(onTakeDown, onError)
            .let { addDisposable(it) }
    }

    fun observeUser(): Flow<ProfileUser> {
        // combine emits only after both streams have produced a value, and then again each time
        // either one changes.
        return combine(
            userService.observeCurrentUser().asFlow(),
            userService.observeAnnouncement(),
            ::mapCurrentUser,
        ).distinctUntilChanged()
    }

    private fun mapCurrentUser(
        user: CurrentUser,
        announcement: Announcement?,
    ): ProfileUser {
        // A missing announcement counts as unpublished.
        val isPublished = announcement != null && announcement.isPublished
        // This is the first photo's url, or an empty string when there is no announcement, no
        // photo or no url.
        val photo = announcement?.photos?.firstOrNull()?.url ?: ""
        // The gender is read, but every profile is shown with the M_M combo.
        user.gender
        val gender = GenderCombo.M_M
        return ProfileUser(isPublished, photo, user.email, gender, user.takeDownState)
    }

    suspend fun publish(): PublishedLocation {
        // The first location value is awaited. If that fails, the exception reaches the caller and
        // nothing is published.
        val result = locationRepository.observeLocation(true).await()
        userService.publish(result.location)
        // Only the cache flag is returned, so the caller can tell whether a cached location was
        // used.
        return PublishedLocation(result.fromCache)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    suspend fun deleteAnnouncement() {
        // This does the same as clearAnnouncements.
        userService.clearAnnouncements()
    }

    suspend fun clearAnnouncements() {
        userService.clearAnnouncements()
    }

    // The presenter's calls, by the names it gives them.

    suspend fun deleteExistingPhoto() {
        // Only the announcement's photos are removed, and the announcement itself stays.
        userService.deleteAnnouncementPhotos()
    }

    /** The announcement is taken down (unpublished). */
    suspend fun requestDelete() {
        deleteAnnouncement()
    }
}
