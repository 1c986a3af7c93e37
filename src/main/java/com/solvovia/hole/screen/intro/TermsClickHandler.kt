/*
 * Function object that forwards a tap on the terms link to IntroPresenter.onTermsClick.
 */
package com.solvovia.hole.screen.intro

import com.solvovia.hole.screen.intro.presentation.IntroPresenter

internal class TermsClickHandler(private val presenter: IntroPresenter) :
    () -> Unit {
    override fun invoke() {
        presenter.onTermsClick()
    }
}
