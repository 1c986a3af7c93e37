/*
 * Converts a raw purchase item to the domain PurchaseItem, filling in absent dates and flags and
 * parsing the type string. mapToProductType is shared with the bundle product mapping.
 */
@file:JvmName("PurchaseItemRawKt")

package com.solvovia.sdk.purchases.data.rest.model

import com.solvovia.sdk.purchases.domain.model.ProductType
import com.solvovia.sdk.purchases.domain.model.PurchaseItem

import java.util.Date

/**
 * A missing validBefore becomes Date(0), which sorts before any real date, and missing flags
 * become false.
 */
internal fun PurchaseItemRaw.toPurchaseItem(): PurchaseItem =
    PurchaseItem(
        id = id,
        name = name,
        type = mapToProductType(type),
        validBefore = validBefore ?: Date(0),
        description = description,
        quantity = quantity,
        disableAdvertisement = disableAdvertisement ?: false,
        disableFreeToPlayLimits = disableFreeToPlayLimits ?: false
    )

/**
 * Matching ignores case, so "consumable" maps to CONSUMABLE, while any unlisted string throws
 * IllegalArgumentException.
 */
internal fun mapToProductType(type: String): ProductType = when {
    type.equals("Consumable", true) -> ProductType.CONSUMABLE
    type.equals("Non-Consumable", true) -> ProductType.NON_CONSUMABLE
    type.equals("Autorenewal", true) -> ProductType.AUTORENEWAL
    type.equals("Subscription", true) -> ProductType.SUBSCRIPTION
    else -> throw IllegalArgumentException("Unknown type = $type")
}
