/*
 * Contract ConsentPreferences implements: save, clear, read and presence check of
 * ConsentInformation, each as a deferred Rx type.
 */
package com.solvovia.common.consent

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Хранилище согласия.
 */
interface ConsentStorage {
    fun saveConsent(information: ConsentInformation): Completable
    fun clearConsent(): Completable
    fun getConsentInfo(): Single<ConsentInformation>
    fun hasConsent(): Single<Boolean>
}
