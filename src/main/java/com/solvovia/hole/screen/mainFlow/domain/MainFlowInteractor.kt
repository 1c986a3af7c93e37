/*
 * Connects the main flow to the analytics store, the current user service, the SIM country
 * provider and the take-down stream. Each Rx call wraps one store read or write in a Completable
 * or Single, applies the workers from RxWorkers and passes the subscription to add from
 * DisposableHolder. setUserDefaultsIfNeeded runs the user setup steps one after another. The
 * take-down subscription is also kept in its own field, so that subscribing again replaces it
 * rather than stacking a second one.
 */
package com.solvovia.hole.screen.mainFlow.domain

import takedown.TakeDownAction
import app.analytics.RequestData
import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.request.takedown.UserTakeDownHandler
import com.solvovia.common.util.applyWorkersCompletable
import com.solvovia.common.util.applyWorkersObservable
import com.solvovia.common.util.applyWorkersSingle
import com.solvovia.common.worker.uploadSimInfo.UploadSimInfoWorker
import io.reactivex.disposables.Disposable
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import sim.CountryInfoProvider
import storage.prefs.AnalyticsStore

class MainFlowInteractor(
    private val requestAnalyticsStorage: AnalyticsStore,
    private val currentUserService: CurrentUserService,
    private val simInfoProvider: CountryInfoProvider,
    private val workers: RxWorkers,
) : DisposableHolder() {

    /**
     * Points to the same Disposable that was passed to add, so a later subscribeToTakeDown can
     * dispose the earlier one.
     */
    private var takeDownDisposable: Disposable? = null

    /**
     * The subscriber ignores success, so only failures reach the caller, through onError.
     */
    fun updateCanSendRequestAnalytics(canSend: Boolean, onError: (Throwable) -> Unit) {
        add(
            Completable
                .fromAction { storeCanSendRequestAnalytics(canSend) }
                .applyWorkersCompletable(workers)
                .subscribe({}, { onError(it) })
        )
    }

    /**
     * The steps run in order, so if either service call throws, the later steps are skipped and
     * scheduleSimInfoUpload does not run.
     */
    suspend fun setUserDefaultsIfNeeded() {
        currentUserService.setDefaultGenderAndSexualityIfNeeded()
        currentUserService.sendAnnouncementIfNeeded()
        scheduleSimInfoUpload()
    }

    /**
     * fromCallable reads the flag only when the Single is subscribed, not when this method is
     * called.
     */
    fun fetchCanSendRequestAnalytics(onSuccess: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        add(
            Single
                .fromCallable { readCanSendRequestAnalytics() }
                .applyWorkersSingle(workers)
                .subscribe(onSuccess, onError)
        )
    }

    fun fetchRequestAnalytics(onSuccess: (RequestData) -> Unit, onError: (Throwable) -> Unit) {
        add(
            Single
                .fromCallable { collectRequestAnalytics() }
                .applyWorkersSingle(workers)
                .subscribe(onSuccess, onError)
        )
    }

    fun observeAnnouncementPublished(): Flow<Boolean> {
        // A null announcement maps to false, and repeats are dropped, so emissions true, true,
        // false reach collectors as true, false.
        return currentUserService.observeAnnouncement().map { it != null && it.isPublished }.distinctUntilChanged()
    }

    fun subscribeToTakeDown(onTakeDown: (TakeDownAction) -> Unit, onError: (Throwable) -> Unit) {
        // Drop the previous subscription before subscribing again
        takeDownDisposable?.dispose()
        // Each action pushed to the shared subject after this point goes to onTakeDown, after
        // applyWorkersObservable sets its threading.
        takeDownDisposable = UserTakeDownHandler.actionSubject
            .applyWorkersObservable(workers)
            .subscribe({ onTakeDown(it) }, { onError(it) })
            .also { add(it) }
    }

    fun hasPublishedAnnouncement(): Boolean {
        // Unlike observeAnnouncementPublished, this reads once; a missing announcement gives
        // false.
        return currentUserService.announcement?.isPublished == true
    }

    /**
     * Each stored counter goes to the RequestData field of the same meaning.
     */
    private fun collectRequestAnalytics(): RequestData =
        RequestData(
            joinedChats = requestAnalyticsStorage.countJoinedChats,
            likesSent = requestAnalyticsStorage.countLikesSent,
            likesReceived = requestAnalyticsStorage.countLikesReceived,
            chatsInitiated = requestAnalyticsStorage.countChatsInitiated,
            longChats = requestAnalyticsStorage.countActiveChats,
            reportsSent = requestAnalyticsStorage.countReportsSent,
            usersFound50km = requestAnalyticsStorage.countUsersFound50km,
            noSoul = requestAnalyticsStorage.isNoSoulSeen
        )

    private fun readCanSendRequestAnalytics(): Boolean = requestAnalyticsStorage.canSendRequestAnalytics

    private fun storeCanSendRequestAnalytics(canSend: Boolean) {
        requestAnalyticsStorage.canSendRequestAnalytics = canSend
    }

    private fun scheduleSimInfoUpload() {
        // The country info is read when this runs, and that value is what gets scheduled.
        val simInfo = simInfoProvider.getCountryInfo()
        UploadSimInfoWorker.schedule(simInfo)
    }
}
