package com.solvovia.sdk.purchases.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.purchases.data.rest.model.PurchaseItemRaw
import com.solvovia.sdk.purchases.data.rest.model.SubscriptionBundleRaw

/**
 * bundles holds the names of the user's active bundles, bundles_v2 the bundles themselves.
 */
@Suppress("PropertyName")
internal class DonePurchasesResponse(
    val bundles: List<String>,
    val bundles_v2: List<SubscriptionBundleRaw>?,
    val items: List<PurchaseItemRaw>
) : BaseResponse()
