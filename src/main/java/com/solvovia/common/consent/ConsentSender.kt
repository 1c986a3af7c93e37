/*
 * Declares two Rx Completable operations for storing and sending consent; only the second takes
 * credentials.
 */
package com.solvovia.common.consent

import io.reactivex.Completable

/**
 * Отправка согласия.
 */
interface ConsentSender {
    fun storeConsent(text: String, requestText: String, context: String): Completable
    fun sendConsentWithLocation(email: String, token: String, accessToken: String?, deviceHash: String): Completable
}
