/*
 * Drives a profile screen by merging the interactor's user flow, photo replacement, announcement
 * publishing and announcement deletion into one ProfilePresentationModel. Every change goes
 * through updateState, which stores the new model but renders it only once the first profile has
 * arrived. Work runs in viewModelScope coroutines, while screen results arrive over an Rx
 * subscription held in onboardingDisposable. doOnCreate must run first: it stores the screen
 * arguments that API error handling navigates with, and it starts the user collector that turns
 * rendering on.
 */
package com.solvovia.hole.screen.profile

import app.analytics.ActionDelegate
import app.analytics.PaywallDelegate
import app.analytics.ScreenDelegate
import androidx.lifecycle.viewModelScope
import storage.prefs.EnabledFlagHolder
import announcement.PublishResult
import storage.prefs.UnPublishConfirmParams
import paygate.arguments.FlowArguments
import com.solvovia.common.analytics.AnalyticsUserProperties
import com.solvovia.common.arch.Presenter
import com.solvovia.common.arch.ScreenResult
import com.solvovia.common.arch.ScreenResultBus
import com.solvovia.common.exceptions.UploadPhotoException
import com.solvovia.common.location.CantConnectLocationException
import com.solvovia.common.location.CantGetLocationException
import com.solvovia.common.location.GpsDisabledException
import com.solvovia.common.location.NoPermissionsException
import com.solvovia.common.location.OutdatedPlayServicesException
import com.solvovia.common.util.ErrorHandler2
import com.solvovia.hole.screen.profile.domain.ProfileInteractor
import com.solvovia.hole.screen.profile.domain.ProfileUser
import com.solvovia.sdk.common.error.SoulApiException
import app.di.domain.ChatsDao
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2
import app.navigation.NavigationCommands
import ru.terrakok.cicerone.Screen as RouterScreen
import takedown.EmailPayload
import takedown.PhonePayload

class ProfilePresenter(
    var router: NavigationCommands,
    private val chatsDao: ChatsDao,
    private val interactor: ProfileInteractor,
    private val postedRequestUIState: EnabledFlagHolder,
    private val screenResult: ScreenResultBus,
    private var requestCode: Int?
) : Presenter<ProfileView>() {

    /**
     * The single copy of screen state. Each change replaces it through copy(...), so any field not
     * passed keeps its current value.
     */
    private var viewState: ProfilePresentationModel = ProfilePresentationModel.DEFAULT
    /**
     * Set by the first profile emission and never cleared. Until then updateState stores changes
     * without rendering them.
     */
    private var dataLoaded: Boolean = false
    private var onboardingDisposable: Disposable? = null
    private var screenArgs: FlowArguments? = null
    private var userJob: Job? = null

    /**
     * Errors the presenter recognises are consumed by handleSpecificError. Any SoulApiException
     * navigates with the stored screenArgs and is also consumed. The logging hook is empty, so
     * nothing is logged here.
     */
    override val errorHandler: ErrorHandler2 = object : ErrorHandler2(this::view) {
        override fun shouldSkipError(error: Throwable): Boolean {
            return handleSpecificError(error)
        }

        override fun shouldSkipApiError(error: SoulApiException): Boolean {
            router.navigate(screenArgs)
            return true
        }

        override fun onErrorLogged(error: Throwable) {}
    }

    /**
     * A null or empty value becomes EmptyPhoto, while "a.jpg" becomes ExistingPhoto("a.jpg").
     */
    private fun toPhotoState(value: String?): PhotoState {
        return if (value.isNullOrEmpty()) PhotoState.EmptyPhoto else PhotoState.ExistingPhoto(value)
    }

    /**
     * Returns true when the error was handled here, which tells the error handler to skip its
     * default handling. Any other error type returns false.
     */
    private fun handleSpecificError(e: Throwable): Boolean {
        when (e) {
            is OutdatedPlayServicesException -> {
                view?.showErrorSnackbar()
            }
            is CantConnectLocationException, is CantGetLocationException -> {
                view?.onError()
            }
            is GpsDisabledException -> {
                view?.onStop2()
            }
            is NoPermissionsException -> {
                view?.onStart2()
            }
            is UploadPhotoException -> {
                // The rejected upload leaves no photo, so the state falls back to empty before the
                // error is shown.
                updateState(viewState.copy(photoState = PhotoState.EmptyPhoto))
                view?.showNudityError()
            }
            else -> return false
        }
        return true
    }

    /**
     * Reads the chat list once, from the first emission of observeChats(true), and then picks a
     * path. For example, shouldCreateNew true with no chats deletes at once without a dialog. Any
     * chats, or shouldCreateNew false, shows the confirmation dialog with the params.
     */
    private fun onDeleteRequestClick(shouldCreateNew: Boolean) {
        updateState(viewState.copy(buttonState = ProfileButtonState.LoadingButtonState))
        viewModelScope.launch {
            val hasChats = chatsDao.observeChats(true).first().isNotEmpty()
            Logger2.debug("HAS CHATS " + hasChats)
            updateState(viewState.copy(buttonState = ProfileButtonState.EnabledButtonState))
            val params = UnPublishConfirmParams(hasChats, false, shouldCreateNew)
            if (shouldCreateNew && !hasChats) {
                onRequestDeleteConfirmed(shouldCreateNew)
            } else {
                view?.showDeleteConfirmation(params)
            }
        }
    }

    private fun onOnboardingResultReceived(result: ScreenResult) {
        // The subscription is dropped on the first matching result, so one onboarding result leads
        // to at most one publish.
        onboardingDisposable?.dispose()
        if (result.isSuccess) {
            publishAnnouncement()
        }
    }

    private fun showPhotoError(oldPhoto: String?, e: Throwable) {
        updateState(viewState.copy(photoState = toPhotoState(oldPhoto)))
        onError(e)
    }

    private fun refreshAndOpenChats() {
        subscribeToOnboardingResult()
        router.openLogin()
    }

    /**
     * The button is re-enabled here on success, and the finally block in publishAnnouncement
     * re-enables it again.
     */
    private fun onAnnouncementPublished(result: PublishResult) {
        ScreenDelegate.start()
        updateState(viewState.copy(buttonState = ProfileButtonState.EnabledButtonState))
        postedRequestUIState.setEnabled(result.value)
        openNextScreen()
    }

    /**
     * dataLoaded is set before updateState so that this first emission is rendered. photoLoaded is
     * read from the previous state, before it is overwritten below.
     */
    private fun applyLoadedProfile(profile: ProfileUser) {
        dataLoaded = true
        // Tracking fires only when the published flag changes. On the first emission the
        // comparison is against the flag in DEFAULT.
        if (viewState.isPublished != profile.isPublished) {
            val photoLoaded = viewState.photoState is PhotoState.ExistingPhoto
            trackPhotoState(profile.isPublished, photoLoaded)
        }
        if (profile.takeDownState != null) {
            view?.hideLoading()
        }
        updateState(
            viewState.copy(
                isPublished = profile.isPublished,
                genderCombo = profile.genderCombo,
                photoState = toPhotoState(profile.photo)
            )
        )
    }

    /**
     * The finally block returns the button to enabled whether publish succeeds or throws.
     */
    private fun publishAnnouncement() {
        ScreenDelegate.stop()
        updateState(viewState.copy(buttonState = ProfileButtonState.LoadingButtonState))
        viewModelScope.launch {
            try {
                onAnnouncementPublished(interactor.publish())
            } catch (e: Throwable) {
                onError(e)
            } finally {
                updateState(viewState.copy(buttonState = ProfileButtonState.EnabledButtonState))
            }
        }
    }

    /**
     * The caller passes profile.isPublished as isPhotoUploading.
     */
    private fun trackPhotoState(isPhotoUploading: Boolean, photoLoaded: Boolean) {
        if (isPhotoUploading) {
            PaywallDelegate.trackOpen()
        } else {
            ScreenDelegate.setTracking(photoLoaded)
        }
    }

    /**
     * Passing null keeps the state and only re-renders. In that case state?.isPublished is null,
     * which never equals the old Boolean, so changed is true. With a real state, changed is true
     * only when isPublished differs from the old value.
     */
    private fun updateState(state: ProfilePresentationModel?) {
        val oldState = viewState
        state?.let { viewState = it }
        if (dataLoaded) {
            val changed = !(state?.isPublished == oldState.isPublished)
            view?.render(viewState, changed)
        }
    }

    private fun subscribeToOnboardingResult() {
        onboardingDisposable?.dispose()
        // Any earlier subscription is disposed first, so only one listener exists. Only results
        // with request code 1006 pass, and stream errors are logged.
        onboardingDisposable = screenResult.results
            .filter { it.requestCode == 1006 }
            .subscribe({ onOnboardingResultReceived(it) }, { Logger2.error(it) })
    }

    fun doOnCreate(screenArgs: FlowArguments?) {
        this.screenArgs = screenArgs
        // The request code is reset to 0 after navigating, so a later call on a recreated view
        // does not navigate again.
        if (isFromOnboarding()) {
            router.navigate(screenArgs)
            resetRequestCode()
        }
        // A recreated view calls this again, so the earlier collector ends first.
        userJob?.cancel()
        userJob = interactor.observeUser().onEach { applyLoadedProfile(it) }.launchIn(viewModelScope)
        // Loading is hidden only for email or phone payloads. Failures go to onError.
        interactor.observeTakeDown(
            {
                if (it is EmailPayload || it is PhonePayload) {
                    view?.hideLoading()
                }
            }, this::onError
        )
    }

    /**
     * An unpublished profile acts on its photo state. A published one starts deletion without
     * creating a new announcement.
     */
    fun onBackClick() {
        if (!viewState.isPublished) {
            when (viewState.photoState) {
                is PhotoState.ExistingPhoto -> refreshAndOpenChats()
                is PhotoState.EmptyPhoto -> showPhotoOptions()
                // A photo that is still loading makes the click do nothing.
                PhotoState.LoadingPhoto -> {}
            }
            return
        }
        onDeleteRequestClick(false)
    }

    fun retry() {
        subscribeToOnboardingResult()
        router.openLogin()
    }

    fun onPhotoSelected(photoPath: String, source: AnalyticsUserProperties.PhotoSource?) {
        // Captured before the state is cleared below, so a failed removal can restore it.
        val existingPhoto = (viewState.photoState as? PhotoState.ExistingPhoto)?.photo
        viewModelScope.launch {
            updateState(
                viewState.copy(
                    photoState = PhotoState.EmptyPhoto,
                    buttonState = ProfileButtonState.LoadingButtonState
                )
            )
            // A failed removal restores the previous photo; the upload is attempted anyway
            try {
                interactor.deleteExistingPhoto()
            } catch (e: Throwable) {
                showPhotoError(existingPhoto, e)
            }
            try {
                interactor.uploadPhoto(photoPath, source)
            } catch (e: Throwable) {
                onError(e)
            }
            // Runs after both attempts, whether they succeeded or not, so the button leaves the
            // loading state.
            updateState(viewState.copy(buttonState = ProfileButtonState.EnabledButtonState))
        }
    }

    fun onPublishAnnouncementClick() {
        // Clearing the code keeps a later doOnCreate from treating the screen as opened from
        // onboarding.
        resetRequestCode()
        publishAnnouncement()
    }

    /**
     * On success the button is re-enabled through resetState. When shouldCreateNew is true, the
     * following publish switches it back to loading.
     */
    fun onRequestDeleteConfirmed(shouldCreateNew: Boolean) {
        ActionDelegate.onTrigger()
        updateState(viewState.copy(buttonState = ProfileButtonState.LoadingButtonState))
        viewModelScope.launch {
            try {
                interactor.requestDelete()
                resetState()
                if (shouldCreateNew) {
                    publishAnnouncement()
                }
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }

    fun showPhotoOptions() {
        // Photo options are offered only while the profile is unpublished.
        if (viewState.isPublished) return
        ScreenDelegate.reset()
        view?.showPhotoSourcePicker()
    }

    /**
     * Releases the interactor's work and the onboarding subscription. The user collector ends with
     * viewModelScope.
     */
    override fun onDestroy() {
        interactor.clear()
        onboardingDisposable?.dispose()
    }

    override fun onAttachedChanged(attached: Boolean) {
        super.onAttachedChanged(attached)
        // Re-renders the current state with changed set to true, once data has loaded.
        updateState(null)
    }

    private fun resetRequestCode() {
        // Any value other than 1001 makes isFromOnboarding false, so 0 ends onboarding handling.
        requestCode = 0
    }

    private fun resetState() {
        updateState(viewState.copy(buttonState = ProfileButtonState.EnabledButtonState))
    }

    private fun openNextScreen() {
        router.openMain()
    }

    private fun isFromOnboarding(): Boolean {
        return requestCode == 1001
    }

    fun refreshProfile() {
        // Only clears the interactor's disposables and starts no new load here.
        interactor.clearDisposables()
    }

    fun openGallery() {
        router.back()
    }

    fun openPremium() {
        router.closeAll()
    }

    fun openBlockedUsers() {
        router.openWelcome()
    }

    fun openProfileSettings() {
        router.openSettings()
    }

    fun onPhotoDismissed() {
        resetRequestCode()
    }

    fun onDialogDismissed() {
        resetRequestCode()
    }

    fun openScreen(screen: RouterScreen?) {
        router.showScreen(screen)
    }

    // The view's calls, by the names it gives them.

    fun processPhoto(photoPath: String, source: AnalyticsUserProperties.PhotoSource?) = onPhotoSelected(photoPath, source)

    /**
     * Opens the photo source picker, unless the profile is published.
     */
    fun onChangePhotoClick() = showPhotoOptions()

    /**
     * Runs the deletion directly, so the chat check in onDeleteRequestClick is not repeated.
     */
    fun onDeleteConfirmed(shouldCreateNew: Boolean) = onRequestDeleteConfirmed(shouldCreateNew)

    /** The snackbar shown when Play services are outdated: its action leads to them in the store. */
    fun onDeleteRetryClick() = openProfileSettings()

    /**
     * Re-subscribes for the code 1006 result before opening login.
     */
    fun onRetryClick() = retry()

    /** The profile action, and again once the location permission that publishing needs is granted. */
    fun onPermissionGranted() = onBackClick()

    /** The location could not be had, and the user asks to try again: publishing is retried. */
    fun onLocationFailed() = publishAnnouncement()

    /** The location settings are opened, where the location service can be switched on. */
    fun onCheckLocationSettings() = openBlockedUsers()

    /**
     * Publishes again, which sets the button to loading and re-enables it when done.
     */
    fun onResolutionResult() = publishAnnouncement()

    /**
     * Only returns the button to enabled; the rest of the state is unchanged.
     */
    fun onResolutionHidden() = resetState()

    /**
     * Leaves the announcement unpublished and just re-enables the button.
     */
    fun onLocationNotAvailable() = resetState()
}
