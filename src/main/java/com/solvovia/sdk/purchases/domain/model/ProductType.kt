/*
 * Four product kinds, used as the type of Product and PurchaseItem.
 */
package com.solvovia.sdk.purchases.domain.model

enum class ProductType {
    CONSUMABLE,
    NON_CONSUMABLE,
    AUTORENEWAL,
    SUBSCRIPTION
}
