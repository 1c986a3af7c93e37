/*
 * Presenter for one paygate screen that builds on SubscriptionsPresenter with the given interactor
 * and router. It forwards the SKUs of four known subscription keys to BundleDelegate.addLanguages.
 * After a successful purchase, it hides progress and asks the interactor whether to offer the
 * rate-app prompt, then enables or disables the router from that answer.
 */
package com.solvovia.paygate.calvafen

import app.analytics.BundleDelegate
import app.paygate.subscriptions.PaygateSubscriptionsInteractor
import app.settings.toggle.ToggleListener
import app.subscriptions.ext.SubscriptionsExtension
import com.solvovia.common.rateApp.RateAppResult
import com.solvovia.paygate.subscriptions.SubscriptionsPresenter
import subscription.Subscription

class CalvafenPresenter(
    private val interactor: PaygateSubscriptionsInteractor,
    private val router: ToggleListener,
) : SubscriptionsPresenter<SubscriptionsExtension>(interactor, router) {

    /**
     * The router is enabled for every result other than NOT_SHOW.
     */
    private fun onShouldShowRateAppAvailable(result: RateAppResult) {
        router.setEnabled(result != RateAppResult.NOT_SHOW)
    }

    override fun showSubscriptions(subscriptions: Map<String, Subscription>) {
        // A missing key or null subscription becomes an empty string, so the list always has four
        // entries in this fixed order.
        val subscriptionsEnabled = listOf(
            subscriptions["_ws"]?.sku ?: "",
            subscriptions["_ms"]?.sku ?: "",
            subscriptions["_3ms"]?.sku ?: "",
            subscriptions["_ys"]?.sku ?: "",
        )
        BundleDelegate.addLanguages(subscriptionsEnabled)
    }

    override fun onPurchaseSuccess() {
        view?.hideProgress()
        // Any failure of the check goes to the inherited onError, and the router is left
        // unchanged.
        interactor.checkRateApp(::onShouldShowRateAppAvailable, ::onError)
    }

    override fun onPurchaseCanceled() {

    }

}
