package com.solvovia.sdk.users.domain.model.filter.base

import com.google.gson.JsonObject

/**
 * The filter object instance.
 * Use [asJson] to get the json object inside the instance.
 */
class Filter(json: JsonObject? = null) {
    /**
     * A deep copy keeps later edits to the passed object out of this filter.
     */
    private val data = json?.deepCopy() ?: JsonObject()

    fun asJson(): JsonObject {
        return data
    }

    override fun toString(): String {
        return data.toString()
    }
}
