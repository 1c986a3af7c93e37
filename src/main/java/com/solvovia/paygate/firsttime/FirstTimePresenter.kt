/*
 * Adapts the shared subscriptions presenter for the first-time paywall. showSubscriptions passes
 * the offered SKUs to BundleDelegate.addLanguages instead of displaying products. A canceled
 * purchase triggers a features fetch that decides whether the router closes the flow.
 */
package com.solvovia.paygate.firsttime

import app.analytics.BundleDelegate
import androidx.lifecycle.viewModelScope
import subscription.Subscription
import com.solvovia.common.features.data.FeaturesRepository
import com.solvovia.paygate.subscriptions.SubscriptionView2
import com.solvovia.paygate.subscriptions.SubscriptionsPresenter
import com.solvovia.paygate.subscriptions.domain.SubscriptionsInteractor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.events.AppEventContract

class FirstTimePresenter(
    private val featuresRepository: FeaturesRepository,
    interactor: SubscriptionsInteractor,
    private val router: AppEventContract
) : SubscriptionsPresenter<SubscriptionView2>(interactor, router) {

    override fun showSubscriptions(subscriptions: Map<String, Subscription>) {
        val weeklySubscription = subscriptions["_ws"]
        val monthSubscription = subscriptions["_ms"]
        val month3Subscription = subscriptions["_3ms"]
        val yearSubscription = subscriptions["_ys"]

        // Always four entries in a fixed order: weekly, month, three-month, year. A missing
        // product leaves an empty string in its slot; for example, with only the yearly one
        // present the list is "", "", "", and then its SKU.
        val subscriptionsIds = arrayOf(
            weeklySubscription?.sku ?: "",
            monthSubscription?.sku ?: "",
            month3Subscription?.sku ?: "",
            yearSubscription?.sku ?: ""
        )
            .asList()

        BundleDelegate.addLanguages(subscriptionsIds)
    }

    override fun onPurchaseCanceled() {
        viewModelScope.launch {
            val features = try {
                featuresRepository.getFeatures().await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other fetch failure ends the coroutine quietly and leaves the flow open.
                return@launch
            }
            // With the trial feature on, the flow moves on to the trial offer; otherwise the
            // first-time offer stays open.
            if (features.isTrialEnabled) {
                router.closeFlow()
            }
        }
    }
}
