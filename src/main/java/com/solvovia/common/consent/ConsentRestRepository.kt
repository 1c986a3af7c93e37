/*
 * Builds consent records for storage and authorizes with Google credentials through the SDK.
 * storeConsent first runs a GeoIP lookup, then wraps the location, the passed texts and the
 * current server time into a given, not withdrawn ConsentInformation and hands it to
 * ConsentStorage to save. A connection failure during the lookup fails the whole chain, while any
 * other lookup failure only leaves the location empty. sendConsentWithLocation is independent of
 * the stored record and only reports whether authorization succeeded.
 */
package com.solvovia.common.consent

import app.storage.UserPreferences
import com.solvovia.common.util.formatIsoDateTime
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.auth.domain.model.authParams.GoogleAuthParams
import com.solvovia.sdk.common.data.SoulDateProvider
import com.solvovia.sdk.common.error.ConnectionException
import io.reactivex.Completable
import io.reactivex.Single

class ConsentRestRepository(
    private val sdk: SoulSdk,
    private val userStorage: UserPreferences,
    private val consentStorage: ConsentStorage
) : ConsentSender {

    /**
     * Pairs the country code with the city code from the lookup result.
     */
    private fun getConsentLocation(): Single<Pair<String?, String?>> =
        sdk.users.getGeoIPLocation().map<Pair<String?, String?>> { it.countryCode to it.cityCode }.onErrorResumeNext { t: Throwable ->
            // connection errors are passed on; any other error falls back to an empty location
            if (t is ConnectionException) Single.error(t) else Single.just(("" to ""))
        }

    /**
     * Completes only once the storage save completes; the empty withdrawn date keeps the record
     * passing isValid's blank check.
     */
    override fun storeConsent(
        text: String,
        requestText: String,
        context: String
    ): Completable =
        getConsentLocation()
            .map { (countryCode, cityName) ->
                ConsentInformation(
                    true,
                    text,
                    context,
                    requestText,
                    SoulDateProvider.serverDate().formatIsoDateTime(),
                    false,
                    "",
                    countryCode,
                    cityName
                )
            }
            .flatMapCompletable { consentStorage.saveConsent(it) }

    override fun sendConsentWithLocation(
        email: String,
        token: String,
        accessToken: String?,
        deviceHash: String
    ): Completable {
        // accessToken goes in as the attestation and deviceHash as the device id.
        val params =
            GoogleAuthParams(
                email,
                token,
                attestation = accessToken,
                deviceId = deviceHash
            )
        // The authorization result value is dropped, so callers only see success or the error.
        return sdk.auth.authorize(params).ignoreElement()
    }
}
