/*
 * Raw Gson JSON parameter groups for the current user, each null by default, plus a private group.
 */
package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject

data class CurrentUserParameters(
    override val filterable: JsonObject? = null,
    override val publicVisible: JsonObject? = null,
    override val publicWritable: JsonObject? = null,
    val private: JsonObject? = null
) : Parameters()
