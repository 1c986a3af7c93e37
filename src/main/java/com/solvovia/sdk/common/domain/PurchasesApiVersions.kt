/*
 * Bundles five ApiVersion values for billing, purchase listing and consume.
 */
package com.solvovia.sdk.common.domain

public data class PurchasesApiVersions(
    val platformBilling: ApiVersion,
    val cardBilling: ApiVersion,
    val allPurchases: ApiVersion,
    val myPurchases: ApiVersion,
    val consume: ApiVersion,
)
