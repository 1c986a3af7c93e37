/*
 * Immutable product description with its kind, lifetime in seconds, trial flag and quantity.
 */
package com.solvovia.sdk.purchases.domain.model

data class Product(
    val name: String,
    val type: ProductType,
    val lifeTimeSeconds: Int,
    val description: String,
    val trial: Boolean,
    val quantity: Int
)
