/*
 * Joins a city's id and names with its Region and radius flag.
 */
package com.solvovia.sdk.common.domain.model

data class City(
    val id: Int,
    val name: String,
    val nameStd: String,
    val region: Region,
    val isInRadius: Boolean
)
