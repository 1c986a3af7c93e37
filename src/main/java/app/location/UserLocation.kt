/*
 * Pairs an SDK location with a flag that marks it as fake.
 */
package app.location

import com.solvovia.sdk.common.domain.model.Location

data class UserLocation(val location: Location, val isFake: Boolean)
