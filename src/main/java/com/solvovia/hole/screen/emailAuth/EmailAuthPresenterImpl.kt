/*
 * Extends the shared email auth presenter with two FAQ actions. Each one records an analytics
 * event through UserDelegate and then opens the matching Faq page via the router.
 */
package com.solvovia.hole.screen.emailAuth

import app.analytics.UserDelegate
import com.solvovia.auth.email.EmailAuthPresenter
import com.solvovia.auth.email.domain.EmailAuthInteractor
import com.solvovia.settings.faq.Faq
import navigation.AuthRouter

class EmailAuthPresenterImpl(
    interactor: EmailAuthInteractor,
    router: AuthRouter
) : EmailAuthPresenter(interactor, router) {

    private val router: AuthRouter = router

    fun onCodeFaqClick() {
        UserDelegate.trackStepOne()
        router.showFaq(Faq.Code)
    }

    fun onEmailFaqClick() {
        UserDelegate.trackRetry()
        router.showFaq(Faq.Email)
    }
}
