/*
 * Two receipt kinds, PRODUCT or SUBSCRIPTION, carried by ReceiptParams.
 */
package com.solvovia.sdk.purchases.domain.model

enum class ReceiptType {
    PRODUCT, SUBSCRIPTION
}
