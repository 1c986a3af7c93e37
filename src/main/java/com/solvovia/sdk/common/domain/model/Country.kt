/*
 * Holds a country's id, display name and code, as built by toCountry.
 */
package com.solvovia.sdk.common.domain.model

data class Country(
    val id: Int,
    val name: String,
    val code: String
)
