/*
 * Groups the product SKU ids for one holder by subscription period; every SKU field is optional
 * and defaults to null.
 */
package com.solvovia.common.payment.domain

data class SubscriptionsIdHolder(
        val holderId: String,
        val trialSkuId: String? = null,
        val weekSkuId: String? = null,
        val monthSkuId: String? = null,
        val threeMonthSkuId: String? = null,
        val halfYearSkuId: String? = null,
        val yearSkuId: String? = null,
        val specialOfferSkuId: String? = null,
)
