/*
 * Groups an id, token, signature and ReceiptType into one value.
 */
package com.solvovia.sdk.purchases.domain.model

data class ReceiptParams(
    val id: String,
    val token: String,
    val signature: String,
    val type: ReceiptType
)
