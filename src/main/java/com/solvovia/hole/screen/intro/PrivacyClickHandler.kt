/*
 * Function object that forwards a tap on the privacy link to IntroPresenter.onPrivacyClick.
 */
package com.solvovia.hole.screen.intro

import com.solvovia.hole.screen.intro.presentation.IntroPresenter

internal class PrivacyClickHandler(private val presenter: IntroPresenter) :
    () -> Unit {
    override fun invoke() {
        presenter.onPrivacyClick()
    }
}
