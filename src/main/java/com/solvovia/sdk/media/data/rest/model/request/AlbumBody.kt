/*
 * Holds the nullable album fields, including a free-form Gson JsonObject of parameters, sent as a
 * request body.
 */
package com.solvovia.sdk.media.data.rest.model.request

import com.google.gson.JsonObject

import java.util.Date

internal class AlbumBody(
    val name: String?,
    val order: Int?,
    val privacy: String?,
    val expiresTime: Date?,
    val parameters: JsonObject?
)
