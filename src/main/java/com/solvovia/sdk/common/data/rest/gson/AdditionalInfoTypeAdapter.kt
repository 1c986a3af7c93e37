/*
 * Turns a response's extra-info JSON object into an AdditionalResponseInfo, reading server time,
 * client coordinates, country code and city name. Every field is optional: a missing key or JSON
 * null gives a null field instead of an error. Server time goes through the deserialization
 * context, so it is parsed by whatever Date adapter the Gson instance has.
 */
package com.solvovia.sdk.common.data.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.solvovia.sdk.common.data.rest.responseInfo.AdditionalResponseInfo
import com.solvovia.sdk.common.domain.model.Location
import java.lang.reflect.Type
import java.util.Date

private const val PROPERTY_CITY_NAME = "clientCityName"
private const val PROPERTY_COUNTRY_CODE = "clientCountryCode"
private const val PROPERTY_LATITUDE = "clientLatitude"
private const val PROPERTY_LONGITUDE = "clientLongitude"
private const val PROPERTY_TIME = "serverTime"

internal class AdditionalInfoTypeAdapter : JsonDeserializer<AdditionalResponseInfo> {

    /**
     * Returns a Location only when both coordinates are present and non-null. For example, a
     * latitude of 55.7 with a null longitude gives no location at all, not a half-filled one.
     */
    private fun parseLocation(jsonObject: JsonObject): Location? {
        val lat = jsonObject.get(PROPERTY_LATITUDE)?.takeUnless { it.isJsonNull }?.asDouble
        val lng = jsonObject.get(PROPERTY_LONGITUDE)?.takeUnless { it.isJsonNull }?.asDouble
        return if (lat != null && lng != null) {
            Location(lat, lng)
        } else {
            null
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AdditionalResponseInfo? {
        // Gson's asJsonObject throws IllegalStateException when the element is not an object, so
        // only object-shaped info can be read.
        val jsonObject = json.asJsonObject
        val serverDate = jsonObject.get(PROPERTY_TIME)
            ?.let { context.deserialize<Date>(it, Date::class.java) }
        val location = parseLocation(jsonObject)
        val countryCode = jsonObject.get(PROPERTY_COUNTRY_CODE)?.takeUnless { it.isJsonNull }?.asString
        val cityName = jsonObject.get(PROPERTY_CITY_NAME)?.takeUnless { it.isJsonNull }?.asString
        return AdditionalResponseInfo(
            serverTime = serverDate,
            location = location,
            clientCountryCode = countryCode,
            clientCityName = cityName
        )
    }
}
