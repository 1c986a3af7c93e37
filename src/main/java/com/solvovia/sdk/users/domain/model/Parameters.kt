/*
 * Sealed base class with three optional Gson JSON blocks. UserParameters below supplies the
 * concrete values.
 */
package com.solvovia.sdk.users.domain.model

import com.google.gson.JsonObject

public sealed class Parameters {
    public abstract val filterable: JsonObject?
    public abstract val publicVisible: JsonObject?
    public abstract val publicWritable: JsonObject?
}
