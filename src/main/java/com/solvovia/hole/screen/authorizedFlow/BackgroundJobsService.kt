/*
 * Ties the signed-in session's background work to a sticky service. On create it injects itself
 * from the application's component and subscribes to the current user's announcement state. A true
 * value starts the jobs and a false one stops the service. Starting the jobs adds the message
 * listener in the service's coroutine scope and starts the events controller. The controller is
 * started again with refreshTime each time the app becomes visible. onDestroy undoes this in
 * order.
 */
package com.solvovia.hole.screen.authorizedFlow

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.messages.ChatMessagesRepository
import backgroundJobs.BackgroundJobsComponent
import com.solvovia.common.arch.RxWorkers
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.common.domain.currentUser.ObserveRequestStateUseCase
import com.solvovia.common.domain.events.EventsServiceController
import com.solvovia.common.util.AppVisibility
import com.solvovia.common.util.AppVisibilityTracker
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import timber.log.Timber
import javax.inject.Inject

/**
 * Runs while a user is signed in: the messaging session (incoming messages, statuses, typing) and
 * the server's events, read again whenever the app comes to the front. It stops itself when no
 * user is signed in. Started and stopped through worker.BackgroundJobsStarter.
 */
class BackgroundJobsService : Service() {

    @Inject
    lateinit var currentUserService: CurrentUserService

    @Inject
    lateinit var eventsController: EventsServiceController

    @Inject
    lateinit var messagesService: ChatMessagesRepository

    @Inject
    lateinit var observeRequestStateUseCase: ObserveRequestStateUseCase

    @Inject
    lateinit var visibilityChangeNotifier: AppVisibilityTracker

    @Inject
    lateinit var workers: RxWorkers

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the others; the scope is
     * cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val disposables = CompositeDisposable()
    /**
     * Guards startJobs against repeated true values and tells onDestroy whether there is anything
     * to stop.
     */
    private var running = false

    override fun onCreate() {
        super.onCreate()
        (application as BackgroundJobsComponent.ParentComponent).getComponent().inject(this)
        disposables.add(
            currentUserService.isAnnouncementShown()
                .subscribeOn(workers.subscribeWorker)
                .observeOn(workers.observeWorker)
                .subscribe({ authorized -> if (authorized) startJobs() else stopSelf() }, Timber::e)
        )
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; onCreate then
     * checks the user state again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    private fun startJobs() {
        if (running) return
        running = true
        messagesService.addListener(scope)
        eventsController.start()
        // skip(1) drops the first visibility value, so the start just above is not repeated at
        // once. A later change to VISIBLE calls start with refreshTime, which begins reading again
        // only if the previous reading has ended.
        disposables.add(
            visibilityChangeNotifier.visibilityObservable
                .skip(1)
                .filter { it == AppVisibility.VISIBLE }
                .subscribe { eventsController.start(refreshTime = true) }
        )
    }

    override fun onDestroy() {
        // Disposing first ends the state subscription and the visibility restarts before the
        // controller and the messages are stopped.
        disposables.dispose()
        if (running) {
            eventsController.stop()
            messagesService.stop()
        }
        scope.cancel()
        super.onDestroy()
    }
}
