/*
 * Drives the trial paygate screen. On start it shows loading, asks TrialInteractor for the trial
 * subscription and the user's target gender, and tracks the paygate opening. The loaded
 * subscription is cached in a field, and onSubscribeClick starts a purchase only once that field
 * is set. Interactor failures flow into the overridden errorHandler, which hides the view's
 * loading and picks a router or view reaction by exception type. The close, terms and info clicks
 * record analytics through BundleDelegate and route through ViewActions.
 */
package com.solvovia.paygate.trial

import app.analytics.BundleDelegate
import app.analytics.PaygateAnalytics
import app.analytics.getReasonText
import com.solvovia.common.arch.Presenter
import com.solvovia.common.payment.model.PaygateReason
import subscription.Subscription
import com.solvovia.common.payment.model.exceptions.BillingException
import com.solvovia.common.payment.model.exceptions.BillingSoulException
import com.solvovia.common.payment.model.exceptions.UserCanceledPurchaseException
import com.solvovia.common.util.ErrorHandler
import com.solvovia.paygate.trial.domain.TrialInteractor
import com.solvovia.sdk.users.domain.model.Gender
import app.view.ViewActions

/**
 * Presenter for the trial subscription screen
 */
class TrialPresenter(
    private val interactor: TrialInteractor,
    private val router: ViewActions
) : Presenter<TrialView>() {

    /**
     * Null until onSubscriptionAvailable runs; onSubscribeClick reads it through a local copy.
     */
    private var subscription: Subscription? = null


    override val errorHandler: ErrorHandler = object : ErrorHandler({ view }) {

        override fun onErrorLogged(error: Throwable) {
            view?.hideLoading()
            // Every branch except user cancellation hides the router's loading, and the two
            // billing exceptions also show their own view message.
            when (error) {
                is UserCanceledPurchaseException -> {
                    router.showLoading()
                }
                is BillingException -> {
                    router.hideLoading()
                    view?.showBillingError()
                }
                is BillingSoulException -> {
                    router.hideLoading()
                    view?.showBillingSoulError()
                }
                else -> {
                    router.hideLoading()
                }
            }
        }

        // Returns true for UserCanceledPurchaseException so that case is marked skippable; all
        // other types defer to the base ErrorHandler.
        override fun shouldSkipError(error: Throwable): Boolean {
            return when (error) {
                is UserCanceledPurchaseException -> true
                else -> super.shouldSkipError(error)
            }
        }
    }

    private fun onSubscriptionAvailable(subscription: Subscription) {
        this.subscription = subscription
        BundleDelegate.setHobbies(listOf(subscription.sku))
        view?.hideLoading()
    }

    private fun onSubscriptionPurchased() {
        view?.hideLoading()
        router.showError()
    }

    fun onCloseClick() {
        BundleDelegate.trackRateLimit()
        router.onStart()
    }

    fun doOnStart() {
        view?.showLoading()
        interactor.getTrialSubscription(::onSubscriptionAvailable, ::onError)
        interactor.getUserTargetGender(::onTargetGenderAvailable, ::onError)
        PaygateAnalytics.trackPaygateOpened(getReasonText(PaygateReason.Trial))
    }

    fun onTermsClick() {
        BundleDelegate.clearPhotos()
        router.showLoading()
    }

    fun onInfoClick() {
        BundleDelegate.trackProfileClosed()
        router.onStop()
    }

    fun onSubscribeClick() {
        view?.showLoading()
        // Copied to a local val so that the null check smart-casts, which it cannot do on the
        // mutable field.
        val sub = subscription
        if (sub != null) {
            BundleDelegate.name = sub.sku
            interactor.purchaseSubscription(
                    sub,
                    ::onSubscriptionPurchased,
                    ::onError
            )
        } else {
            // With no subscription loaded, the click only undoes the showLoading above.
            view?.hideLoading()
        }
    }

    private fun onTargetGenderAvailable(gender: Gender) {
        view?.showTargetGender(gender)
    }

    fun reloadSubscriptions() = interactor.cancelPurchase()

    fun stopInteractor() {
        interactor.clear()
    }

}
