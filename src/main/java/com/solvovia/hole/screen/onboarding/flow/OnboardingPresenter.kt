/*
 * Drives onboarding as a forward-only sequence of steps. Each refresh fetches an
 * OnboardingStateHolder through the interactor, and onStateHolderAvailable picks the first step
 * not yet passed whose condition holds, or finishes with SUCCESS. state records the furthest step
 * shown, and awaitingStateUpdate marks that the next onStart must query again.
 */
package com.solvovia.hole.screen.onboarding.flow

import com.solvovia.common.arch.Presenter
import com.solvovia.common.arch.ResultStatus
import com.solvovia.common.arch.ScreenResult
import com.solvovia.common.util.ErrorHandler
import com.solvovia.hole.screen.onboarding.flow.domain.OnboardingInteractor
import com.solvovia.hole.screen.onboarding.flow.domain.OnboardingStateHolder
import app.chatroom.navigation.ChatRoomFlowNavigator

class OnboardingPresenter(
    private val interactor: OnboardingInteractor,
    private val router: ChatRoomFlowNavigator,
) : Presenter<OnboardingView>() {

    override val errorHandler: ErrorHandler = object : ErrorHandler({ view }) {
        override fun handleError(error: Throwable): Boolean {
            // Any error reaching this handler ends the whole flow with a FAILED result carrying
            // the throwable, and returning true reports it as handled.
            router.finishWithResult(ScreenResult(1006, ResultStatus.FAILED, error))
            return true
        }
    }

    /**
     * Last onboarding step shown to the user
     */
    private var state = FlowState.Unknown

    /**
     * Should refresh status from next view event
     */
    private var awaitingStateUpdate = false

    fun refreshIfNeeded() {
        if (state == FlowState.Unknown || awaitingStateUpdate) {
            updateState()
        }
    }

    /**
     * Called once the GPS settings dialog shown by the view has been handled
     */
    fun onGpsSettingsChecked() {
        awaitingStateUpdate = true
        updateState()
    }

    /**
     * Called from the location resolver callback; opens the location step again
     */
    fun onLocationPermissionDenied() {
        awaitingStateUpdate = true
        // The flag is set first so that the next onStart queries state again. The navigation is
        // the same call the first branch uses for the location step.
        router.openChatInfo()
    }

    fun onCancel() {
        router.finishWithResult(ScreenResult(1006, ResultStatus.CANCELED))
    }

    private fun updateState() {
        interactor.execute(::onStateHolderAvailable, ::onError)
    }

    private fun onStateHolderAvailable(state: OnboardingStateHolder) {
        // Branches are tried in order, comparing by FlowState declaration order. Example: at
        // LocationScreen with permission granted and GPS off, the GPS dialog is shown. From
        // GpsDialog that branch is skipped, so an unseen intro opens settings and otherwise the
        // flow finishes with SUCCESS. At LocationScreen with permission still missing, only the
        // intro check can still match.
        when {
            this.state == FlowState.Unknown && !state.isLocationPermissionsGranted -> {
                router.openChatInfo()
                this.state = FlowState.LocationScreen
            }
            this.state isBefore FlowState.GpsDialog
                    && state.isLocationPermissionsGranted
                    && !state.isGpsEnabled -> {
                view?.showGpsDisabledError()
                this.state = FlowState.GpsDialog
            }
            this.state isBefore FlowState.IntroScreen
                    && !state.isIntroShowed -> {
                router.openSettings()
                this.state = FlowState.IntroScreen
            }
            else -> {
                router.finishWithResult(ScreenResult(1006, ResultStatus.SUCCESS))
            }
        }
        // Cleared only when a result arrives, so a failed query leaves the flag unchanged.
        awaitingStateUpdate = false
    }
}
