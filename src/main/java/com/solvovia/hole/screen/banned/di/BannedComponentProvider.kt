package com.solvovia.hole.screen.banned.di

import app.settings.BannedFragmentComponent
import com.solvovia.hole.screen.banned.BannedFragment

/**
 * Implemented by MainActivity, which BannedFragment reaches through its activity.
 */
interface BannedComponentProvider {
    fun createComponent(fragment: BannedFragment): BannedFragmentComponent
}
