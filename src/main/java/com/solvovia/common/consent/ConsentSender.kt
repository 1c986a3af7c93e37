package com.solvovia.common.consent

import io.reactivex.Completable

/**
 * Отправка согласия.
 */
interface ConsentSender {
    fun sendConsent(idToken: String, authMethod: String, vibez: String): Completable
    fun sendConsentWithLocation(idToken: String, authMethod: String, vibez: String, countryCode: String): Completable
}
