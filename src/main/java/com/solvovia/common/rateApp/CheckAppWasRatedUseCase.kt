/*
 * Tells whether the current user's private parameters mark reviewSent.android as true; any lookup
 * or conversion failure yields false.
 */
package com.solvovia.common.rateApp

import com.google.gson.JsonObject
import com.solvovia.sdk.SoulSdk
import io.reactivex.Single

class CheckAppWasRatedUseCase(private val sdk: SoulSdk) {
    fun execute(): Single<Boolean> {
        return sdk.users.getCurrentUser()
            .map { it.parameters.private ?: JsonObject() }
            .map {
                val reviewInfoObject = try {
                        it.getAsJsonObject("reviewSent")
                    } catch (e: Exception) {
                        null
                    } ?: JsonObject()
                // A missing android key makes get return null, so this throws and
                // onErrorReturnItem maps it to false.
                reviewInfoObject.get("android").asBoolean
            }
            .onErrorReturnItem(false)
    }
}
