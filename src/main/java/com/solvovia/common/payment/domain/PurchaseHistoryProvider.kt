/*
 * Exposes purchase history for a sku type by delegating to GooglePlayBillingClient, which connects
 * first if needed.
 */
package com.solvovia.common.payment.domain

import com.android.billingclient.api.BillingClient

class PurchaseHistoryProvider(private val client: GooglePlayBillingClient) {
    fun getPurchaseHistory(@BillingClient.SkuType skuType: String) =
        client.queryPurchaseHistory(skuType)
}
