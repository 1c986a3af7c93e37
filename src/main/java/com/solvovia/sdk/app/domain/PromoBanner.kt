/*
 * Holds one promo banner's texts, its image and animation URLs and its separate light and dark
 * colour strings, with an optional button action.
 */
package com.solvovia.sdk.app.domain

data class PromoBanner(
    val id: String,
    val title: String,
    val description: String,
    val buttonCaption: String,
    val buttonAction: ButtonAction?,
    val imageUrl: String,
    val animationUrl: String,
    val backgroundColorLight: String,
    val backgroundColorDark: String,
    val textColorLight: String,
    val textColorDark: String
) {
    /**
     * Sealed, so a when over the three action kinds can be exhaustive. RandomChat carries no data.
     */
    sealed class ButtonAction {
        data class Url(val url: String) : ButtonAction()
        data class Paygate(val type: PaygateType) : ButtonAction()
        object RandomChat : ButtonAction()
    }

    enum class PaygateType {
        GIFT,
        KOTH,
        INSTANT,
        RANDOM_CHAT_COINS
    }
}
