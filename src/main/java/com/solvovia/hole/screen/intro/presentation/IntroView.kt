/*
 * View contract driven by the intro presenter: step pages, an expanded/error render state and a
 * consent-required notice.
 */
package com.solvovia.hole.screen.intro.presentation

import com.solvovia.common.arch.Presenter

interface IntroView : Presenter.View2 {
    fun showFirstStep()

    fun showSecondStep()

    fun renderState(
        isExpanded: Boolean,
        isError: Boolean,
    )

    fun showConsentRequired()
}
