/*
 * Holds nullable lists of SIM country codes and three Boolean user flags.
 */
package com.solvovia.sdk.users.domain.model

data class UserParams(
    val simCountryCodes: List<String>?,
    val simNetworkCountryCodes: List<String>?,
    val hasUserSetSexuality: Boolean,
    val hasBeenPublished: Boolean,
    val emailSubscriptionEnabled: Boolean
)
