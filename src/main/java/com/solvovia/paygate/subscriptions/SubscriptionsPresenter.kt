/*
 * Runs a subscription paywall screen. On start it asks the interactor for prices, caches them by
 * period key, pushes full and per-month prices to the view, then hands the map to the subclass.
 * Click handlers look up the cached plan by the same key and start a purchase. Success hides
 * progress and finishes through the router. Failures go through onError to the error handler,
 * which picks a router action and message by exception type.
 */
package com.solvovia.paygate.subscriptions

import app.analytics.BundleDelegate
import app.analytics.PaygateAnalytics
import app.analytics.getReasonText
import com.solvovia.common.arch.Presenter
import com.solvovia.common.payment.model.PaygateReason
import com.solvovia.common.payment.model.RoundMode
import com.solvovia.common.payment.model.exceptions.BillingException
import com.solvovia.common.payment.model.exceptions.BillingSoulException
import com.solvovia.common.payment.model.exceptions.UserCanceledPurchaseException
import com.solvovia.common.util.ErrorHandler2
import com.solvovia.paygate.subscriptions.domain.SubscriptionsInteractor
import router.BaseEventListener
import subscription.Subscription

abstract class SubscriptionsPresenter<S : SubscriptionView2>(
    private val interactor: SubscriptionsInteractor,
    private val router: BaseEventListener
) : Presenter<S>() {

    /**
     * Cache of loaded plans keyed by "_ws", "_ms", "_3ms" and "_ys". It stays empty until prices
     * arrive, so a click before then finds nothing and reports CantFindSubscriptionException.
     */
    private val subscriptions = mutableMapOf<String, Subscription>()

    /**
     * Passed to the interactor as the purchase success callback. An override that skips the super
     * call also skips hiding progress and finishing the route.
     */
    protected open fun onPurchaseSuccess() {
        view?.hideProgress()
        router.finish()
    }

    abstract fun onPurchaseCanceled()

    abstract fun showSubscriptions(subscriptions: Map<String, Subscription>)

    /**
     * Final, so every subclass shares this one error policy.
     */
    final override val errorHandler = object : ErrorHandler2({ view }) {
        // A purchase cancelled by the user is not treated as an error
        override fun shouldSkipError(error: Throwable) = when (error) {
            is UserCanceledPurchaseException -> true
            else -> super.shouldSkipError(error)
        }

        override fun onErrorLogged(error: Throwable) {
            // Progress is hidden first for every error type, so no handled failure leaves it
            // showing.
            view?.hideProgress()
            when (error) {
                is UserCanceledPurchaseException -> {
                    onPurchaseCanceled()
                }
                is BillingException -> {
                    router.dismiss()
                    view?.showBillingError()
                }
                is BillingSoulException -> {
                    router.dismiss()
                    view?.showPaymentError()
                }
                else -> {
                    // An error of none of the listed types only dismisses the route, with no
                    // message shown.
                    router.dismiss()
                }
            }
        }
    }

    private fun onSubscriptionsAvailable(subscriptions: Map<String, Subscription>) {
        view?.hideProgress()

        // Clearing before putAll drops periods missing from this load, so a stale plan cannot be
        // bought.
        this.subscriptions.clear()
        this.subscriptions.putAll(subscriptions)

        val subscriptionWeek = this@SubscriptionsPresenter.subscriptions["_ws"]
        val subscriptionMonth = this@SubscriptionsPresenter.subscriptions["_ms"]
        val subscriptionThreeMonths = this@SubscriptionsPresenter.subscriptions["_3ms"]
        val subscriptionYear = this@SubscriptionsPresenter.subscriptions["_ys"]

        view?.let { view ->
            view.setWeeklyPrice(subscriptionWeek?.price?.format().orEmpty())
            view.setMonthlyPrice(subscriptionMonth?.price?.format().orEmpty())
            // This is a plain let, not ?.let, so the block also runs on null and blanks both
            // three-month fields.
            subscriptionThreeMonths?.price.let { price ->
                if (price == null) {
                    view.setThreeMonthsPrice("")
                    view.setThreeMonthsPricePerMonth("")
                } else {
                    // Integer division of micro units truncates: 29_990_000 / 3 gives 9_996_666,
                    // which is then formatted with RoundMode.DOWN as the per-month price.
                    val price3m = price.copy(microUnitsPrice = price.microUnitsPrice / 3)
                    view.setThreeMonthsPrice(price.format())
                    view.setThreeMonthsPricePerMonth(price3m.format(RoundMode.DOWN))
                }
            }
            subscriptionYear?.price.let { price ->
                if (price == null) {
                    view.setYearlyPrice("")
                    view.setYearlyPricePerMonth("")
                } else {
                    // The yearly plan works the same way: 59_990_000 / 12 gives 4_999_166 micro
                    // units per month.
                    val priceMonth = price.copy(microUnitsPrice = price.microUnitsPrice / 12)
                    view.setYearlyPrice(price.format())
                    view.setYearlyPricePerMonth(priceMonth.format(RoundMode.DOWN))
                }
            }
        }

        // The subclass receives the cache map itself, after all view fields are set.
        showSubscriptions(this@SubscriptionsPresenter.subscriptions)
    }

    /**
     * Shows progress, then buys the weekly plan if it is cached. Because also returns the
     * subscription, the elvis branch runs only when the lookup is null, and that failure goes to
     * onError.
     */
    fun onWeeklySubscriptionClick() {
        view?.showProgress()
        subscriptions["_ws"]?.also { subscription ->
            BundleDelegate.bio = subscription.sku
            interactor.purchaseSubscription(
                subscription,
                this::onPurchaseSuccess,
                this::onError
            )
        } ?: onError(
            CantFindSubscriptionException(
                "_ws"
            )
        )
    }

    /**
     * Same flow as the weekly handler, for key "_ms".
     */
    fun onMonthlySubscriptionClick() {
        view?.showProgress()
        subscriptions["_ms"]?.also { subscription ->
            BundleDelegate.bio = subscription.sku
            interactor.purchaseSubscription(
                subscription,
                this::onPurchaseSuccess,
                this::onError
            )
        } ?: onError(
            CantFindSubscriptionException(
                "_ms"
            )
        )
    }

    /**
     * Same flow as the weekly handler, for key "_3ms".
     */
    fun onThreeMonthSubscriptionClick() {
        view?.showProgress()
        subscriptions["_3ms"]?.also { subscription ->
            BundleDelegate.bio = subscription.sku
            interactor.purchaseSubscription(
                subscription,
                this::onPurchaseSuccess,
                this::onError
            )
        } ?: onError(
            CantFindSubscriptionException(
                "_3ms"
            )
        )
    }

    /**
     * Same flow as the weekly handler, for key "_ys".
     */
    fun onYearlySubscriptionClick() {
        view?.showProgress()
        subscriptions["_ys"]?.also { subscription ->
            BundleDelegate.bio = subscription.sku
            interactor.purchaseSubscription(
                subscription,
                this::onPurchaseSuccess,
                this::onError
            )
        } ?: onError(
            CantFindSubscriptionException(
                "_ys"
            )
        )
    }

    /**
     * The progress shown here is hidden by onSubscriptionsAvailable on success or by the error
     * handler on failure. The opened event is tracked after the price request is made.
     */
    fun doOnStart() {
        view?.showProgress()
        interactor.getPrices(
            this::onSubscriptionsAvailable,
            this::onError
        )
        PaygateAnalytics.trackPaygateOpened(getReasonText(PaygateReason.Onboarding))
    }

    fun onInfoClick() {
        BundleDelegate.trackProfileViewed()
        router.showInfo()
    }

    fun onTermsClick() {
        BundleDelegate.trackProfileEdited()
        router.showTerms()
    }

    /**
     * Clears the BundleDelegate bio value that the click handlers set, then navigates back.
     */
    fun onBackClick() {
        BundleDelegate.clearBio()
        router.back()
    }

    fun retrySubscriptions() {
        interactor.cancelPurchase()
    }

    fun clearSubscriptionRequests() = interactor.clear()
}
