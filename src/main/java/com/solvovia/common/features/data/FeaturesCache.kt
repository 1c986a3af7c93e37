/*
 * Holds the last loaded features bundle in memory; null until it is first set.
 */
package com.solvovia.common.features.data

import app.features.FeaturesBundle

class FeaturesCache {
    private var features: FeaturesBundle? = null

    fun getFeatures(): FeaturesBundle? = features

    fun setFeatures(features: FeaturesBundle) {
        this.features = features
    }

}
