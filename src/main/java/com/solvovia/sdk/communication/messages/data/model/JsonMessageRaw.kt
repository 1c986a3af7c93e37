/*
 * A MessageRaw that keeps its content as a Gson JsonElement tree.
 */
package com.solvovia.sdk.communication.messages.data.model

import com.google.gson.JsonElement

internal class JsonMessageRaw(val json: JsonElement) : MessageRaw()
