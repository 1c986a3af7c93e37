/*
 * Gson request body with two nullable lists of country-code strings, written under
 * sim_country_codes and sim_network_country_codes.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.annotations.SerializedName

internal data class SimLocationPatchBody(
    @SerializedName("sim_country_codes")
    val simCountryCodes: List<String>?,
    @SerializedName("sim_network_country_codes")
    val simNetworkCountryCodes: List<String>?
)
