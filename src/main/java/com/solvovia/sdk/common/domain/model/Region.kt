/*
 * Links a region's id and name to its Country, as built by toRegion.
 */
package com.solvovia.sdk.common.domain.model

data class Region(
    val id: Int,
    val name: String,
    val country: Country
)
