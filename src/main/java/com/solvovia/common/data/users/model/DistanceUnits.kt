/*
 * Two distance units, kilometers and miles, as plain enum constants.
 */
package com.solvovia.common.data.users.model

enum class DistanceUnits {
    KILOMETERS,
    MILES
}
