package com.solvovia.sdk.purchases.data.rest.model.response

import com.solvovia.sdk.common.data.rest.BaseResponse

/**
 * url is the card billing page to open for the requested bundle.
 */
internal class CardBillingResponse(val url: String) : BaseResponse()
