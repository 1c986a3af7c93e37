/*
 * Runs the hold-on paygate screen by loading a trial subscription when the screen starts, caching
 * it, and buying that cached subscription when the user taps subscribe. Progress is shown before
 * each interactor request. It is hidden by the success callback or by errorHandler, which routes
 * every failure except a user cancel to the error screen. A successful purchase dismisses the
 * screen through the router, and the other buttons only log an analytics event and navigate.
 */
package com.solvovia.paygate.holdon

import app.analytics.BundleDelegate
import app.analytics.PaygateAnalytics
import app.analytics.getReasonText
import com.solvovia.common.arch.Presenter
import com.solvovia.common.payment.model.PaygateReason
import com.solvovia.common.payment.model.exceptions.BillingException
import com.solvovia.common.payment.model.exceptions.BillingSoulException
import com.solvovia.common.payment.model.exceptions.UserCanceledPurchaseException
import com.solvovia.common.util.ErrorHandler
import com.solvovia.paygate.holdon.domain.HoldOnInteractor
import router.IntroRouter
import subscription.Subscription

class HoldOnPresenter(
    private val interactor: HoldOnInteractor,
    private val router: IntroRouter,
) : Presenter<HoldOnView>() {

    /**
     * Stays null until getTrialSubscription succeeds, so a subscribe tap before then only hides
     * the progress again.
     */
    private var subscription: Subscription? = null

    override val errorHandler = object : ErrorHandler({ view }) {
        // A cancelled purchase is marked as skippable, and every other error type is left to the
        // base ErrorHandler rule.
        override fun shouldSkipError(error: Throwable): Boolean {
            return when (error) {
                is UserCanceledPurchaseException -> true
                else -> super.shouldSkipError(error)
            }
        }

        override fun onErrorLogged(error: Throwable) {
            // Progress is hidden first so the spinner never stays up after a failed load or
            // purchase, whatever the error type.
            view?.hideProgress()
            when (error) {
                is UserCanceledPurchaseException -> Unit // ignore user cancel

                is BillingException -> {
                    router.showErrorScreen()
                    view?.showBillingError()
                }
                is BillingSoulException -> {
                    router.showErrorScreen()
                    view?.showSoulError()
                }
                else -> router.showErrorScreen()
            }
        }
    }

    private fun onSubscriptionAvailable(subscription: Subscription) {
        view?.hideProgress()

        // Cached for onSubscribeClick, and the product id is stored as the only interest,
        // replacing any earlier list.
        this.subscription = subscription
        BundleDelegate.setInterests(listOf(subscription.sku))
    }

    private fun onSubscriptionPurchased() {
        view?.hideProgress()
        router.dismiss()
    }

    fun doOnStart() {
        // Shown before the request, because only onSubscriptionAvailable or the error handler
        // hides it again.
        view?.showProgress()
        interactor.getTrialSubscription(::onSubscriptionAvailable, ::onError)
        PaygateAnalytics.trackPaygateOpened(getReasonText(PaygateReason.HoldOn))
    }

    fun onTermsClick() {
        BundleDelegate.markVerified()
        router.openWebPage()
    }

    fun onHelpClick() {
        BundleDelegate.trackProfileSaved()
        router.openWebPage()
    }

    fun onRestoreClick() {
        BundleDelegate.trackPhotoAdded()
        router.openRestore()
    }

    fun onSubscribeClick() {
        view?.showProgress()
        // The let block returns Unit, not null, so the elvis branch runs only when no subscription
        // was cached.
        subscription?.let {
            BundleDelegate.addInterest(it.sku)
            interactor.purchaseSubscription(it, ::onSubscriptionPurchased, ::onError)
        } ?: view?.hideProgress()
    }

    fun onCloseClick() {
        BundleDelegate.trackPhotoRemoved()
        router.close()
    }

    /**
     * Cancels only the in-flight purchase, while loading of the trial subscription is left
     * running.
     */
    fun disposePurchase() = interactor.disposePurchase()

    fun stopLoading() {
        interactor.clear()
    }
}
