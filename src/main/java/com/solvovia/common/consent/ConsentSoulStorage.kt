/*
 * Keeps the consent record inside the current user's private parameters, under a consents object
 * with one fixed entry key. Saving and clearing both patch that object through the SDK's user
 * patcher. Reading fetches the current user and maps the entry back. hasConsent turns any read
 * failure other than a connection error into false.
 */
package com.solvovia.common.consent

import com.google.gson.JsonObject
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.common.error.ConnectionException
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import io.reactivex.Completable
import io.reactivex.Single

class ConsentSoulStorage(private val sdk: SoulSdk) : ConsentStorage {

    override fun clearConsent(): Completable {
        val obj = JsonObject()
        val consent = JsonObject()
        // Clearing overwrites the entry with a string instead of removing it, so a later read
        // cannot get a JSON object and reports no consent.
        consent.addProperty("serviceRequiredData_Misterico_v0001", "")
        obj.add("consents", consent)
        val params = CurrentUserParameters(private = obj)
        return sdk.users.userPatcher.patchUserParams(params)
    }

    override fun saveConsent(info: ConsentInformation): Completable {
        val obj = JsonObject()
        obj.add("consents", ConsentJsonMapper.toJson(info))
        val params = CurrentUserParameters(private = obj)
        return sdk.users.userPatcher.patchUserParams(params)
    }

    override fun getConsentInfo(): Single<ConsentInformation> {
        return sdk.users.getCurrentUser()
            .map {
                val private = it.parameters.private
                // Each level is guarded because Gson's asJsonObject throws when the value is not a
                // JSON object; a missing or wrongly typed level becomes null.
                val consent = try {
                    private?.get("consents")?.asJsonObject
                } catch (_: Exception) {
                    null
                }
                val info = try {
                    consent?.get("serviceRequiredData_Misterico_v0001")?.asJsonObject
                } catch (_: Exception) {
                    null
                }
                // A missing record surfaces as IllegalStateException, which hasConsent maps to
                // false.
                info?.let { ConsentJsonMapper.fromJson(it) } ?: throw IllegalStateException()
            }
    }

    /**
     * Example: a connection error propagates, a cleared entry yields false, and a record that maps
     * yields true.
     */
    override fun hasConsent(): Single<Boolean> =
        getConsentInfo()
            .map { true }
            .onErrorResumeNext { t: Throwable -> if (t is ConnectionException) Single.error(t) else Single.just(false) }
}
