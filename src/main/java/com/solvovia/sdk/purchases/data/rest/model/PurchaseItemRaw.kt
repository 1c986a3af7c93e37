/*
 * Raw purchased item. toPurchaseItem defaults its nullable expiry and flags and parses its type
 * string.
 */
package com.solvovia.sdk.purchases.data.rest.model

import java.util.Date

internal class PurchaseItemRaw(
    val id: String,
    val name: String,
    val type: String,
    val validBefore: Date?,
    val description: String,
    val quantity: Int,
    val disableAdvertisement: Boolean?,
    val disableFreeToPlayLimits: Boolean?
)
