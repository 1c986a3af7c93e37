/*
 * Converts ConsentInformation to and from Gson JsonObject. toJson puts the nine consent fields
 * into a nested object under one wrapper key in a new root. fromJson reads the same nine keys from
 * the object passed in, and any missing or mistyped field falls back to false or "".
 */
package com.solvovia.common.consent

import com.google.gson.JsonObject

/**
 * Маппинг ConsentInformation в JSON вида serviceRequiredData_Misterico_v0001 и обратно.
 * При чтении отсутствующие или некорректные значения заменяются на false / "".
 */
object ConsentJsonMapper {

    fun toJson(information: ConsentInformation): JsonObject {
        val root = JsonObject()
        val consent = JsonObject().apply {
            addProperty("consentGiven", information.isConsentGiven)
            addProperty("consentText", information.consentText)
            addProperty("consentContext", information.consentContext)
            addProperty("consentRequestText", information.consentRequestText)
            addProperty("consentGivenDate", information.consentGivenDate)
            addProperty("consentWithdrawn", information.isConsentWithdrawn)
            addProperty("consentWithdrawnDate", information.consentWithdrawnDate)
            addProperty("countryCodeForGivenConsent", information.countryCodeForGivenConsent)
            addProperty("cityNameForGivenConsent", information.cityNameForGivenConsent)
        }
        // Fields sit under one wrapper key, not at the root. Gson's addProperty stores a null
        // String as JsonNull.
        root.add("serviceRequiredData_Misterico_v0001", consent)
        return root
    }

    fun fromJson(json: JsonObject): ConsentInformation {
        val consent = json

        // Any failure gives the default: an absent key (get returns null), JsonNull, or a nested
        // object or array. A string primitive is parsed, so "true" gives true but the number 1
        // gives false.
        fun getBool(key: String, default: Boolean): Boolean = try {
            consent.get(key).asBoolean
        } catch (e: Exception) {
            default
        }
        // Numbers and booleans come back as their text, so 5 becomes "5". Absent keys, JsonNull
        // and nested values give the default.
        fun getString(key: String, default: String): String = try {
            consent.get(key).asString
        } catch (e: Exception) {
            default
        }

        return ConsentInformation(
            isConsentGiven = getBool("consentGiven", false),
            consentText = getString("consentText", ""),
            consentContext = getString("consentContext", ""),
            consentRequestText = getString("consentRequestText", ""),
            consentGivenDate = getString("consentGivenDate", ""),
            isConsentWithdrawn = getBool("consentWithdrawn", false),
            consentWithdrawnDate = getString("consentWithdrawnDate", ""),
            countryCodeForGivenConsent = getString("countryCodeForGivenConsent", ""),
            cityNameForGivenConsent = getString("cityNameForGivenConsent", "")
        )
    }
}
