/*
 * Carries the user's parameter flags and the SIM country code lists; Gson maps the snake_case JSON
 * keys onto these properties through the SerializedName annotations.
 */
package com.solvovia.sdk.users.data.rest.model.response

import com.google.gson.annotations.SerializedName

data class UserParamsResponse(
    @SerializedName("sim_country_codes")
    val simCountryCodes: List<String>?,
    @SerializedName("sim_network_country_codes")
    val simNetworkCountryCodes: List<String>?,
    @SerializedName("has_user_set_sexuality")
    val hasUserSetSexuality: Boolean,
    @SerializedName("has_been_published")
    val hasBeenPublished: Boolean,
    @SerializedName("emails_unsubscribed")
    val emailsUnsubscribed: Boolean?
)
