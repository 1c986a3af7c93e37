/*
 * Fetches the feature-flag JSON through the SDK and turns it into a FeaturesBundle. Missing or
 * malformed flags read as off, and a missing or malformed radius reads as 0. getFeatures builds
 * one shared request and stores it in sharedFeatures, so calls made while it is in flight reuse it
 * through the getSharedFeatures getter. doFinally clears it, so a later call starts a fresh
 * request. Each flag lives in its own top-level object and is read through isEnabledFlag.
 */
package com.solvovia.common.features.data

import com.google.gson.JsonObject
import com.solvovia.sdk.SoulSdk
import app.features.FeaturesBundle
import io.reactivex.Observable
import io.reactivex.Single

class FeaturesRemoteSource(private val sdk: SoulSdk) {

    /**
     * Volatile so that the unsynchronized first read in the getter sees writes from other threads.
     */
    @Volatile
    private var sharedFeatures: Observable<JsonObject>? = null

    private val getSharedFeatures: Observable<JsonObject> get() {
        var localRef = sharedFeatures
        if (localRef == null) {
            synchronized(this) {
                localRef = sharedFeatures
                if (localRef == null) {
                    // share() multicasts one upstream request to all current subscribers.
                    localRef = sdk.app.getFeatures().toObservable().share()
                }
            }
        }
        return checkNotNull(localRef) { "localRef can't be null but it's null" }
    }

    private fun resetSharedFeatures() {
        sharedFeatures = null
    }

    /**
     * Reads recommendations_radius.radiusKm and truncates it, so 12.9 becomes 12. An absent or
     * non-object field, or a value that asDouble rejects, gives 0.
     */
    private fun JsonObject.parseRecommendationsRadius(): Int {
        val result = (get("recommendations_radius") as? JsonObject)?.let { radius ->
            try {
                radius.get("radiusKm")?.asDouble
            } catch (e: Exception) {
                null
            }
        }
        return (result ?: 0.0).toInt()
    }

    private fun JsonObject.isChatSavingEnabled(): Boolean {
        return get("chat_saving").isEnabledFlag()
    }

    private fun JsonObject.isFreeToPlayLimitsEnabled(): Boolean {
        return get("free_to_play_limits").isEnabledFlag()
    }

    /**
     * True only when the value is a JsonObject whose enabled field parses as true. For example,
     * {"enabled":"true"} gives true and {"enabled":1} gives false.
     */
    private fun Any?.isEnabledFlag(): Boolean {
        return (this as? JsonObject)
            ?.get("enabled")
            ?.let { parseBoolean(it) }
            ?: false
    }

    private fun JsonObject.isFemalePaygateEnabled(): Boolean {
        return get("female_paygate").isEnabledFlag()
    }

    private fun JsonObject.isHoleGoogleSignInEnabled(): Boolean {
        return get("hole_google_sign_in").isEnabledFlag()
    }

    private fun JsonObject.isInstantChatEnabled(): Boolean {
        return get("instant_chat").isEnabledFlag()
    }

    private fun JsonObject.isKingOfTheHillEnabled(): Boolean {
        return get("king_of_the_hill").isEnabledFlag()
    }

    private fun JsonObject.isUseSoulChatsEnabled(): Boolean {
        return get("use_soul_chats").isEnabledFlag()
    }

    private fun JsonObject.isTrialAvailabilityEnabled(): Boolean {
        return get("trial_availability").isEnabledFlag()
    }

    /**
     * singleOrError fails if the stream ends empty. doFinally clears the shared stream on success,
     * error or dispose.
     */
    fun getFeatures(): Single<FeaturesBundle> =
        getSharedFeatures
            .doFinally { resetSharedFeatures() }
            .also { sharedFeatures = it }
            .singleOrError()
            .map { json ->
                FeaturesBundle(
                    isSignInViaGoogleEnabled = json.isHoleGoogleSignInEnabled(),
                    isKothEnabled = json.isKingOfTheHillEnabled(),
                    isFemalePaygateEnabled = json.isFemalePaygateEnabled(),
                    isFtpEnabled = json.isFreeToPlayLimitsEnabled(),
                    recommendationsRadius = json.parseRecommendationsRadius(),
                    useSoulChats = json.isUseSoulChatsEnabled(),
                    isInstantChatEnabled = json.isInstantChatEnabled(),
                    isTrialEnabled = json.isTrialAvailabilityEnabled(),
                    isChatSavingEnabled = json.isChatSavingEnabled(),
                )
            }
}
