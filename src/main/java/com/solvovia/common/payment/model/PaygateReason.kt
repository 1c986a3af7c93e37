/*
 * Enumerates the causes under which a paygate is opened for the user.
 */
package com.solvovia.common.payment.model

enum class PaygateReason {
    Advert, RequestLimit, RecommendationLimit, NotificationsLimit, Profile, Onboarding, Trial, HoldOn, PremiumAdvert
}
