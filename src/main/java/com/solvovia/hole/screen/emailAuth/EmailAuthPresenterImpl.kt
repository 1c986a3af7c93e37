package com.solvovia.hole.screen.emailAuth

import app.analytics.UserDelegate
import app.faq.FaqView
import com.solvovia.auth.email.EmailAuthPresenter
import com.solvovia.auth.email.domain.EmailAuthInteractor
import com.solvovia.settings.faq.Faq

/**
 * Keeps its own router reference for FAQ navigation.
 */
class EmailAuthPresenterImpl(
    interactor: EmailAuthInteractor,
    router: FaqView
) : EmailAuthPresenter(interactor, router) {

    private val router: FaqView = router

    fun onCodeFaqClick() {
        // Each FAQ link records an analytics event before opening its FAQ page.
        UserDelegate.trackStepOne()
        router.showFaq(Faq.Code)
    }

    fun onEmailFaqClick() {
        UserDelegate.trackRetry()
        router.showFaq(Faq.Email)
    }
}
