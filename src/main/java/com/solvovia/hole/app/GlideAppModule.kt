package com.solvovia.hole.app

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Disables parsing of Glide modules declared in the manifest.
 */
@GlideModule
class GlideAppModule : AppGlideModule() {
    /**
     * Modules declared only through manifest metadata are never applied, so each must be
     * registered through code instead.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
