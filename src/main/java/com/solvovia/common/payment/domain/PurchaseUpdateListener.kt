/*
 * Receives purchase updates from the billing library and forwards the response code and purchases
 * to one replaceable callback. Setting a new callback drops the previous one.
 */
package com.solvovia.common.payment.domain

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchaseUpdateListener : PurchasesUpdatedListener {
    private var listener: (Int, List<Purchase>?) -> Unit = NO_LISTENER

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: List<Purchase>?
    ) {
        listener(result.responseCode, purchases)
    }

    fun setListener(listener: (Int, List<Purchase>?) -> Unit) {
        this.listener = listener
    }

    companion object {
        /**
         * Discards every update; it serves as the default and as the way to detach a callback.
         */
        val NO_LISTENER: (Int, List<Purchase>?) -> Unit = { _, _ -> }
    }

}
