/*
 * Cicerone screen for SelfieFragment; a null frontCamera falls back to true before it reaches
 * newInstance.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import com.solvovia.hole.screen.camera.selfie.SelfieFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class SelfieScreen(private val frontCamera: Boolean?) : SupportAppScreen() {
    override fun getFragment(): Fragment =
        SelfieFragment.newInstance(frontCamera ?: true)
}
