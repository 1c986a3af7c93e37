/*
 * Persists one ConsentInformation in SharedPreferences under nine fixed keys and exposes it
 * through the ConsentStorage contract. Each public method wraps a private helper in
 * Completable.fromAction or Single.fromCallable. Nothing touches preferences until subscription,
 * and the work runs on the subscribing thread. saveConsent writes all nine keys in one editor and
 * clearConsent removes the same nine. hasConsent checks that all nine exist, so it becomes true
 * after a save and false after a clear.
 */
package com.solvovia.common.consent

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Хранение согласия и метаданных в SharedPreferences. Ключи:
 * consentGiven, consentText, consentContext, consentRequestText, consentGivenDate,
 * consentWithdrawn, consentWithdrawnDate, countryCodeForGivenConsent, cityNameForGivenConsent.
 * Отсутствующие значения читаются как пустые строки.
 */
class ConsentPreferences(private val preferences: SharedPreferences) : ConsentStorage {

    /**
     * Completes once apply() has queued the edit. apply() updates memory at once but writes to
     * disk asynchronously, so completion does not mean the file is written.
     */
    override fun saveConsent(information: ConsentInformation): Completable = 
        Completable.fromAction { writeConsentInfo(information) }

    override fun clearConsent(): Completable = 
        Completable.fromAction { clearPreferences() }

    override fun getConsentInfo(): Single<ConsentInformation> = 
        Single.fromCallable { readConsentInfo() }

    override fun hasConsent(): Single<Boolean> = 
        Single.fromCallable { hasConsentKeys() }

    /**
     * Nullable fields are coalesced to "" because putString with null removes the key. That would
     * make hasConsentKeys return false for a record that was just saved.
     */
    private fun writeConsentInfo(information: ConsentInformation) {
        preferences.edit()
            .putBoolean(KEY_CONSENT_GIVEN, information.isConsentGiven)
            .putString(KEY_CONSENT_TEXT, information.consentText)
            .putString(KEY_CONSENT_CONTEXT, information.consentContext)
            .putString(KEY_CONSENT_REQUEST_TEXT, information.consentRequestText)
            .putString(KEY_CONSENT_GIVEN_DATE, information.consentGivenDate)
            .putBoolean(KEY_CONSENT_WITHDRAWN, information.isConsentWithdrawn)
            .putString(KEY_CONSENT_WITHDRAWN_DATE, information.consentWithdrawnDate ?: "")
            .putString(KEY_COUNTRY_CODE, information.countryCodeForGivenConsent ?: "")
            .putString(KEY_CITY_NAME, information.cityNameForGivenConsent ?: "")
            .apply()
    }

    /**
     * Missing keys read as false or "". If a key holds another type, SharedPreferences throws
     * ClassCastException and getConsentInfo emits it as an error.
     */
    private fun readConsentInfo(): ConsentInformation {
        return ConsentInformation(
            isConsentGiven = preferences.getBoolean(KEY_CONSENT_GIVEN, false),
            consentText = preferences.getString(KEY_CONSENT_TEXT, "") ?: "",
            consentContext = preferences.getString(KEY_CONSENT_CONTEXT, "") ?: "",
            consentRequestText = preferences.getString(KEY_CONSENT_REQUEST_TEXT, "") ?: "",
            consentGivenDate = preferences.getString(KEY_CONSENT_GIVEN_DATE, "") ?: "",
            isConsentWithdrawn = preferences.getBoolean(KEY_CONSENT_WITHDRAWN, false),
            consentWithdrawnDate = preferences.getString(KEY_CONSENT_WITHDRAWN_DATE, "") ?: "",
            countryCodeForGivenConsent = preferences.getString(KEY_COUNTRY_CODE, "") ?: "",
            cityNameForGivenConsent = preferences.getString(KEY_CITY_NAME, "") ?: ""
        )
    }

    /**
     * Reports whether a record exists, not its value. A saved record with isConsentGiven = false
     * still yields true, while a single missing key yields false.
     */
    private fun hasConsentKeys(): Boolean {
        return preferences.contains(KEY_CONSENT_GIVEN)
            && preferences.contains(KEY_CONSENT_TEXT)
            && preferences.contains(KEY_CONSENT_CONTEXT)
            && preferences.contains(KEY_CONSENT_REQUEST_TEXT)
            && preferences.contains(KEY_CONSENT_GIVEN_DATE)
            && preferences.contains(KEY_CONSENT_WITHDRAWN)
            && preferences.contains(KEY_CONSENT_WITHDRAWN_DATE)
            && preferences.contains(KEY_COUNTRY_CODE)
            && preferences.contains(KEY_CITY_NAME)
    }

    private fun clearPreferences() {
        preferences.edit()
            .remove(KEY_CONSENT_GIVEN)
            .remove(KEY_CONSENT_TEXT)
            .remove(KEY_CONSENT_CONTEXT)
            .remove(KEY_CONSENT_REQUEST_TEXT)
            .remove(KEY_CONSENT_GIVEN_DATE)
            .remove(KEY_CONSENT_WITHDRAWN)
            .remove(KEY_CONSENT_WITHDRAWN_DATE)
            .remove(KEY_COUNTRY_CODE)
            .remove(KEY_CITY_NAME)
            .apply()
    }

    /**
     * Key strings match the JSON property names used by ConsentJsonMapper, so both formats name
     * the fields the same way.
     */
    private companion object {
        const val KEY_CONSENT_GIVEN = "consentGiven"
        const val KEY_CONSENT_TEXT = "consentText"
        const val KEY_CONSENT_CONTEXT = "consentContext"
        const val KEY_CONSENT_REQUEST_TEXT = "consentRequestText"
        const val KEY_CONSENT_GIVEN_DATE = "consentGivenDate"
        const val KEY_CONSENT_WITHDRAWN = "consentWithdrawn"
        const val KEY_CONSENT_WITHDRAWN_DATE = "consentWithdrawnDate"
        const val KEY_COUNTRY_CODE = "countryCodeForGivenConsent"
        const val KEY_CITY_NAME = "cityNameForGivenConsent"
    }
}
