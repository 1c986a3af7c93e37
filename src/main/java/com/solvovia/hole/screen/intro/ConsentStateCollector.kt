/*
 * Collects a Boolean flow for IntroFragment and swaps which sign-in control is visible: true shows
 * the btnGoogleSignIn card and hides btnEmailSignIn, and false does the reverse. It looks the
 * views up through requireView on each emission, so collection must not outlive the fragment's
 * view.
 */
package com.solvovia.hole.screen.intro

import android.widget.TextView
import androidx.cardview.widget.CardView
import com.solvovia.common.util.setVisibleOrGone
import com.solvovia.hole.R
import kotlinx.coroutines.flow.FlowCollector

internal class ConsentStateCollector(private val fragment: IntroFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateButtonVisibility(value)
    }

    suspend fun updateButtonVisibility(enabled: Boolean) {
        val oauthButtonText = fragment.requireView().findViewById<TextView>(R.id.btnEmailSignIn)
        oauthButtonText.setVisibleOrGone(!enabled)

        val emailButtonCard = fragment.requireView().findViewById<CardView>(R.id.btnGoogleSignIn)
        emailButtonCard.setVisibleOrGone(enabled)
    }
}
