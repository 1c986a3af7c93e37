/*
 * Holds one shimmer setup, built once when the object is first used, and hands out drawables that
 * share it; with autoStart set, the shimmer starts on its own.
 */
package com.solvovia.hole.common

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

object ViewConfigs {

    private val DEFAULT_CONFIG = Shimmer.ColorHighlightBuilder()
        .setHighlightColor(-1)
        .setBaseAlpha(0.95F)
        .setBaseColor(-1)
        .setTilt(60.0F)
        .setDropoff(.1F)
        .setDuration(1200L)
        .setDirection(0)
        .setAutoStart(true)
        .build()

    /**
     * Each call builds a new ShimmerDrawable seeded with the shared default.
     */
    fun createConfig(): ShimmerDrawable = ShimmerDrawable().apply { setShimmer(DEFAULT_CONFIG) }
}
