/*
 * Holds one user's consent record and decides whether it is usable: given, not withdrawn, with
 * long enough texts and a parsable given date.
 */
package com.solvovia.common.consent

import com.solvovia.common.util.parseDateTime

data class ConsentInformation(
    val isConsentGiven: Boolean,
    val consentText: String,
    val consentContext: String,
    val consentRequestText: String,
    val consentGivenDate: String,
    val isConsentWithdrawn: Boolean,
    val consentWithdrawnDate: String?,
    val countryCodeForGivenConsent: String?,
    val cityNameForGivenConsent: String?,
) {
    /**
     * consentText itself is not checked; a context of exactly 10 characters fails while 11 passes,
     * and the withdrawn date must be null or blank.
     */
    fun isValid() =
        isConsentGiven &&
                consentContext.length > 10 &&
                consentRequestText.length > 5 &&
                !isConsentWithdrawn &&
                consentWithdrawnDate.isNullOrBlank() &&
                parseDateTime(consentGivenDate) != null
}
