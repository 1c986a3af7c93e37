/*
 * Response body that holds the list of raw subscription bundles from its bundles field.
 */
package com.solvovia.sdk.purchases.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.purchases.data.rest.model.SubscriptionBundleRaw

internal class BundlesResponse(val bundles: List<SubscriptionBundleRaw>) : BaseResponse()
