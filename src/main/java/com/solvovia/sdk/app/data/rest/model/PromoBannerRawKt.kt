/*
 * Converts a raw promo banner into the domain PromoBanner. The action string is mapped to a typed
 * action, and any action it cannot map is logged rather than treated as a failure.
 */
package com.solvovia.sdk.app.data.rest.model

import com.solvovia.sdk.app.domain.PromoBanner
import com.solvovia.sdk.common.domain.SoulLogger

internal fun PromoBannerRaw.toPromoBanner(): PromoBanner {
    // Each known string picks a ButtonAction; for example "paygate_gift" gives Paygate(GIFT).
    // "external_url" with a null buttonUrl gives null, as does any unknown string.
    val action: PromoBanner.ButtonAction? = when (buttonAction) {
        "external_url" -> buttonUrl?.let { PromoBanner.ButtonAction.Url(it) }
        "random_chat" -> PromoBanner.ButtonAction.RandomChat
        "paygate_chip" -> PromoBanner.ButtonAction.Paygate(PromoBanner.PaygateType.RANDOM_CHAT_COINS)
        "paygate_gift" -> PromoBanner.ButtonAction.Paygate(PromoBanner.PaygateType.GIFT)
        "paygate_koth" -> PromoBanner.ButtonAction.Paygate(PromoBanner.PaygateType.KOTH)
        "paygate_instant_chat" -> PromoBanner.ButtonAction.Paygate(PromoBanner.PaygateType.INSTANT)
        else -> null
    }
    // An unmapped action is only logged. The banner is still returned with a null buttonAction, so
    // consumers must handle banners that have no action.
    if (action == null) {
        SoulLogger.e(
            message = "${javaClass.canonicalName}: UnParsed banner action",
            subTag = "UnParsed banner action: $buttonAction, url = $buttonUrl"
        )
    }
    // A missing animationUrl becomes an empty string.
    return PromoBanner(
        id = id,
        title = title,
        description = description,
        buttonCaption = buttonCaption,
        buttonAction = action,
        imageUrl = imageUrl,
        animationUrl = animationUrl ?: "",
        backgroundColorLight = backgroundColorLight,
        backgroundColorDark = backgroundColorDark,
        textColorLight = textColorLight,
        textColorDark = textColorDark
    )
}
