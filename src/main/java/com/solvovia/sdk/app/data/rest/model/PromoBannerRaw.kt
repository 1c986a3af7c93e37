/*
 * Gson model of one promo banner as the banners endpoint sends it, with snake_case JSON keys
 * mapped to Kotlin names.
 */
package com.solvovia.sdk.app.data.rest.model

import com.google.gson.annotations.SerializedName

/**
 * buttonAction stays a raw string here and toPromoBanner turns it into a typed action. Only
 * buttonUrl and animationUrl are declared nullable; each of the other fields is declared as a
 * non-null String.
 */
internal class PromoBannerRaw(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("button_caption") val buttonCaption: String,
    @SerializedName("button_action") val buttonAction: String,
    @SerializedName("button_url") val buttonUrl: String?,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("animation_url") val animationUrl: String?,
    @SerializedName("background_color_light_theme")
    val backgroundColorLight: String,
    @SerializedName("background_color_dark_theme")
    val backgroundColorDark: String,
    @SerializedName("text_color_light_theme") val textColorLight: String,
    @SerializedName("text_color_dark_theme") val textColorDark: String
)
