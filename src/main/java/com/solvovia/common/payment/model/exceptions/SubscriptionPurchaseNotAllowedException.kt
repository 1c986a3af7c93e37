/*
 * A BillingException signalling that subscription purchasing is not allowed.
 */
package com.solvovia.common.payment.model.exceptions

class SubscriptionPurchaseNotAllowedException :
        BillingException("Subscription purchase functionality isn't allowed")
