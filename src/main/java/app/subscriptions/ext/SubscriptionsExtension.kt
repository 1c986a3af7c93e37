/*
 * Adds no members and only re-exposes `SubscriptionView2` as this package's own type.
 */
package app.subscriptions.ext

import com.solvovia.paygate.subscriptions.SubscriptionView2

public interface SubscriptionsExtension : SubscriptionView2
