/*
 * Models a mixed bundle promo as either an Offer with details and an expiry Date, or the
 * NotAvailable singleton.
 */
package com.solvovia.sdk.purchases.domain.model

import java.util.Date

sealed class MixedBundle {
    data class Offer(
        val id: Int,
        val name: String,
        val description: String,
        val expiresTime: Date,
        val imageUrl: String?,
        val animationUrl: String?
    ) : MixedBundle()

    object NotAvailable : MixedBundle()
}
