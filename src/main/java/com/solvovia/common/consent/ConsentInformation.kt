package com.solvovia.common.consent

import com.solvovia.common.util.parseDateTime

data class ConsentInformation(
    val consentGiven: Boolean,
    val consentText: String,
    val consentContext: String,
    val consentRequestText: String,
    val consentGivenDate: String,
    val consentWithdrawn: Boolean,
    val consentWithdrawnDate: String?,
    val countryCodeForGivenConsent: String?,
    val cityNameForGivenConsent: String?,
) {
    /**
     * Needs context over 10 and request text over 5 chars, so a 10-char context fails. It also
     * needs no withdrawal flag or date and a parseable given date.
     */
    fun isValid() =
        consentGiven &&
                consentContext.length > 10 &&
                consentRequestText.length > 5 &&
                !consentWithdrawn &&
                consentWithdrawnDate.isNullOrBlank() &&
                parseDateTime(consentGivenDate) != null
}
