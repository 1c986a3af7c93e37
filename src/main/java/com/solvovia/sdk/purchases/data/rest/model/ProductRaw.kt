/*
 * Raw bundle product; its type string must be accepted by mapToProductType.
 */
package com.solvovia.sdk.purchases.data.rest.model

internal class ProductRaw(
    val name: String,
    val type: String,
    val lifeTimeSeconds: Int,
    val description: String,
    val trial: Boolean,
    val quantity: Int
)
