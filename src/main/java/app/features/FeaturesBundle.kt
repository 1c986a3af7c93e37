/*
 * Bundles eight feature switches and one integer, recommendationsRadius, into one value whose
 * generated equals compares all nine.
 */
package app.features

data class FeaturesBundle(
    val isSignInViaGoogleEnabled: Boolean,
    val isKothEnabled: Boolean,
    val isFemalePaygateEnabled: Boolean,
    val isFtpEnabled: Boolean,
    val recommendationsRadius: Int,
    val useSoulChats: Boolean,
    val isInstantChatEnabled: Boolean,
    val isTrialEnabled: Boolean,
    val isChatSavingEnabled: Boolean
)
