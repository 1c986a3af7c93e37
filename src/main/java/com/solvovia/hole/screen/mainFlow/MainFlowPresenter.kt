/*
 * Coordinates navigation and background work for the main flow screen while a view is attached.
 * When the view attaches, it applies user defaults in a coroutine, then routes by the pending
 * action code, opens the feed if an announcement is published, and starts the worker. doOnStart
 * subscribes to take-down events and the published-state flow, and doOnStop cancels that
 * subscription. Each time the published state becomes false, it hides the bottom bar and starts a
 * callback chain that can register request analytics.
 */
package com.solvovia.hole.screen.mainFlow

import app.analytics.ReportDelegate
import app.analytics.RequestDelegate
import androidx.lifecycle.viewModelScope
import com.solvovia.common.arch.Presenter
import com.solvovia.common.util.coroutine.cancelJob
import com.solvovia.hole.screen.mainFlow.domain.MainFlowInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.MainFlowNavigator
import app.analytics.RequestData
import takedown.LinkPayload
import takedown.MessagePayload
import takedown.PhonePayload
import takedown.TakeDownAction
import worker.BackgroundJobsStarter

class MainFlowPresenter(
    private val router: MainFlowNavigator,
    private var pendingAction: Int?,
    private val workerLauncher: BackgroundJobsStarter,
    private val interactor: MainFlowInteractor
) : Presenter<Any>() {

    /**
     * Holds the one delayed worker retry, so doOnStop can cancel it.
     */
    private var delayedJob: Job? = null
    private var stateJob: Job? = null

    override fun onDestroy() {
        super.onDestroy()
        workerLauncher.stop()
    }

    override fun onBindView(isAttached: Boolean) {
        super.onBindView(isAttached)
        if (isAttached) {
            // Routing runs only after the defaults succeed; a failure goes to onError and no
            // screen is opened.
            setDefaultUserGenderAndSexualityIfNeeded({
                when (pendingAction) {
                    1001 -> router.openFeed()
                    1002 -> router.openChatList()
                    1004 -> router.openProfile(1001)
                    else -> router.openProfile()
                }
                // Clearing the code means a later re-attach takes the default profile route
                // instead of repeating the pending action.
                pendingAction = null
                // This check runs after the pending-action route, so a published announcement
                // opens the feed even when another screen was just opened.
                val canOpenFeed = interactor.hasPublishedAnnouncement()
                if (canOpenFeed) {
                    router.openFeed()
                }
            }, ::onError)
            launchWorker()
        }
    }

    fun doOnStart() {
        interactor.subscribeToTakeDown(::onTakeDown, ::onError)
        stateJob = interactor.observeAnnouncementPublished()
            .onEach(::onPublishedStateChanged)
            .launchIn(viewModelScope)
        // If the first start fails, one retry runs 1000 ms later, and its result is ignored.
        if (!workerLauncher.tryStart()) {
            // Retries the worker launch once after a short delay.
            delayedJob = viewModelScope.launch {
                delay(1000L)
                workerLauncher.tryStart()
            }
        }
    }

    fun doOnStop() {
        // Cancels a retry that has not yet fired, so no worker start happens after stop.
        delayedJob.cancelJob()
        interactor.clear()
        stateJob?.cancel()
    }

    fun dismiss() {
        router.goBack()
    }

    private fun setDefaultUserGenderAndSexualityIfNeeded(
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            try {
                interactor.setUserDefaultsIfNeeded()
                onSuccess()
            } catch (t: Throwable) {
                onError(t)
            }
        }
    }

    private fun launchWorker() {
        workerLauncher.start()
    }

    private fun onTakeDown(payload: TakeDownAction) {
        when (payload) {
            is MessagePayload -> {
                router.showAnnouncementRemovedDialog()
                router.openProfile()
            }
            is PhonePayload -> {
                router.showKickedDialog(payload.getJoinedProtocolValue())
                router.openProfile()
            }
            is LinkPayload -> {
                // Clears the stored gender before showing the banned screen.
                ReportDelegate.clearGender()
                router.openBanned()
            }
            else -> Unit
        }
    }

    private fun onPublishedStateChanged(published: Boolean) {
        if (published) {
            router.showBottomBar()
        } else {
            router.hideBottomBar()
            // Chain: permission check, then fetch, then handler registration, each step reporting
            // failures to onError.
            interactor.fetchCanSendRequestAnalytics(
                ::onRequestAnalyticsStateChecked,
                ::onError
            )
        }
    }

    private fun onRequestAnalyticsStateChecked(canSendRequestAnalytics: Boolean) {
        if (canSendRequestAnalytics) {
            interactor.fetchRequestAnalytics(::onRequestDataComposed, ::onError)
        }
    }

    private fun onRequestDataComposed(requestData: RequestData) {
        RequestDelegate.setActionHandler(requestData)
        // Storing false stops later unpublished emissions from registering request data again.
        interactor.updateCanSendRequestAnalytics(false, ::onError)
    }

    companion object
}
