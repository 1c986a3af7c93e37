/*
 * Request body wrapping a nullable location, which Gson writes through LocationTypeAdapter instead
 * of default field reflection.
 */
package com.solvovia.sdk.users.data.rest.model.request

import com.google.gson.annotations.JsonAdapter
import com.solvovia.sdk.common.data.rest.gson.LocationTypeAdapter
import com.solvovia.sdk.common.domain.model.Location

@JsonAdapter(LocationTypeAdapter::class)
internal class LocationPatchBody(
    val location: Location?
)
