/*
 * Immutable latitude and longitude pair; its string form is labelled Location, not Coordinates.
 */
package com.solvovia.common.location

data class Coordinates(
    val latitude: Double,
    val longitude: Double,
) {
    override fun toString(): String = "Location(latitude=$latitude, longitude=$longitude)"

    companion object {
        val ORIGIN = Coordinates(0.0, 0.0)
    }
}
