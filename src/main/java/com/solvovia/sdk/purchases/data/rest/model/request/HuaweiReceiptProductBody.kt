package com.solvovia.sdk.purchases.data.rest.model.request

/**
 * Receipt of a one-time product; a null quantity is left out.
 */
internal class HuaweiReceiptProductBody(
    val token: String,
    val id: String,
    val signature: String,
    val quantity: Int?
)
