/*
 * Presenter for the onboarding success screen: on create it fetches the user's gender and target
 * gender for the view, and on next it sets onboarding as seen before routing.
 */
package com.solvovia.onboarding.success

import com.solvovia.common.arch.Presenter
import com.solvovia.onboarding.success.domain.OnboardingSuccessInteractor
import onboarding.success.router.Coordinator

class OnboardingSuccessPresenter(
    private val interactor: OnboardingSuccessInteractor,
    private val router: Coordinator
) : Presenter<OnboardingSuccessView>() {

    fun doOnCreate() {
        interactor.getUserGender {
            // The view is nullable, so a result arriving with no view attached is dropped.
            view?.showGender(it)
        }
        interactor.getTargetGender {
            view?.showPreferredGender(it)
        }
    }

    override fun onDestroy() {
        interactor.dispose()
    }

    fun onNextClick() {
        interactor.setOnboardingSeen {
            // Routing runs only inside the callback, after the seen flag is set.
            router.completeWithSuccess()
        }
    }
}
