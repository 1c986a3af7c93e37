/*
 * Concrete Parameters for a user. All three JSON blocks default to null, so UserParameters()
 * builds an empty set.
 */
package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject

public data class UserParameters(
    override val filterable: JsonObject? = null,
    override val publicVisible: JsonObject? = null,
    override val publicWritable: JsonObject? = null,
) : Parameters()
