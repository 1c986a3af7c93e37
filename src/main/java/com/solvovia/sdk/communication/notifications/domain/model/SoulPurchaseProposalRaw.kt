/*
 * Holds a purchase proposal's platform and base_bundles string maps, its type, and an optional
 * title and text.
 */
package com.solvovia.sdk.communication.notifications.domain.model

data class SoulPurchaseProposalRaw(
    val platforms: Map<String, String>,
    val base_bundles: Map<String, String>,
    val type: String,
    val title: String?,
    val text: String?,
)
