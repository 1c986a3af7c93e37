/*
 * Response body that holds the list of raw subscriptions from its subscriptions field.
 */
package com.solvovia.sdk.purchases.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse
import com.solvovia.sdk.purchases.data.rest.model.SubscriptionRaw

internal class SubscriptionsResponse(val subscriptions: List<SubscriptionRaw>) : BaseResponse()
