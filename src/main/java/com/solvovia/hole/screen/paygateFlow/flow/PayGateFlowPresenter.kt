/*
 * Runs the paygate flow. onCreateFlow hands the arguments to the router, shows progress and asks
 * the interactor to restore subscriptions; the result picks the next screen through the router.
 * Alongside that it listens on the fragment-switching bus and maps each shown child fragment type
 * to a background on the view. release clears the interactor and ends the bus subscription.
 */
package com.solvovia.hole.screen.paygateFlow.flow

import com.solvovia.common.arch.Presenter
import com.solvovia.common.util.ErrorHandler
import com.solvovia.hole.screen.paygateFlow.firsttime.FirstTimeFragment
import com.solvovia.hole.screen.paygateFlow.flow.domain.PayGateFlowInteractor
import com.solvovia.hole.screen.paygateFlow.holdon.HoldOnFragment
import com.solvovia.hole.screen.paygateFlow.trial.TrialFragment
import io.reactivex.disposables.Disposable
import paygate.transition.HoleRouter
import paygate.arguments.FlowArguments
import logging.Logger2
import app.fragments.FragmentRelay

class PayGateFlowPresenter(
    private val interactor: PayGateFlowInteractor,
    private val router: HoleRouter,
    private val fragmentsSwitchingBus: FragmentRelay
) : Presenter<PayGateFlowView>() {

    /**
     * Holds the bus subscription from onCreateFlow; a second call replaces it.
     */
    private var disposable: Disposable? = null

    /**
     * Any logged error also hides the restore progress, so it does not stay on screen after a
     * failure.
     */
    override val errorHandler = object : ErrorHandler({ view }) {
        override fun onErrorLogged(error: Throwable) {
            view?.hideRestoreProgress()
        }
    }

    /**
     * A successful restore shows success and closes the first-time screen. Otherwise, past
     * purchases pick the next screen, and progress is hidden only after routing.
     */
    private fun onSubscriptionsRestoreComplete(wasRestored: Boolean) {
        if (wasRestored) {
            view?.hideRestoreProgress()
            view?.showRestoreSuccess()
            router.onFirstTimeClosed()
        } else {
            interactor.hasPreviousPurchases(
                onSuccess = { hasPreviousPurchases ->

                    when(hasPreviousPurchases) {
                        true -> { router.onCalvafenClicked() }
                        false -> { router.onFirstTimeClicked() }
                    }
                    view?.hideRestoreProgress()
                },
                onError = ::onError
            )
        }
    }

    fun onCreateFlow(flowArguments: FlowArguments?) {
        router.attachView(flowArguments)
        view?.showRestoreProgress()
        interactor.restoreSubscriptions(
            onSuccess = ::onSubscriptionsRestoreComplete,
            onError = ::onError
        )

        // Fragment types other than the three listed leave the background unchanged. Errors on
        // this stream are only logged.
        disposable = fragmentsSwitchingBus.getEvents().subscribe({ fragment ->
            when (fragment) {
                is FirstTimeFragment ->
                    view?.showFirstTimeBackground()
                is TrialFragment ->
                    view?.showTrialBackground()
                is HoldOnFragment ->
                    view?.showGayBackground()
            }
        }, { Logger2.logError(it) })
    }

    fun release() {
        interactor.clear()
        disposable?.dispose()
    }

}
