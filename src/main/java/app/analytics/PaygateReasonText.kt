/*
 * Maps a paygate reason to the label used in analytics, with null giving an empty string.
 */
package app.analytics

import com.solvovia.common.payment.model.PaygateReason

fun getReasonText(reason: PaygateReason?): String {
    // As an expression this when must cover every constant, so a new reason needs a label here.
    return when (reason) {
        PaygateReason.Advert -> "tired of ads"
        PaygateReason.RequestLimit -> "out of requests"
        PaygateReason.RecommendationLimit -> "feed limitation"
        PaygateReason.NotificationsLimit -> "settings"
        PaygateReason.Profile -> "from request screen"
        PaygateReason.Onboarding -> "onboarding"
        PaygateReason.Trial -> "trial_scr"
        PaygateReason.HoldOn -> "holdon_scr"
        PaygateReason.PremiumAdvert -> "seen our own ad"
        null -> ""
    }
}
