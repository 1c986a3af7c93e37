package com.solvovia.elroRo

import com.solvovia.common.arch.Presenter
import com.solvovia.elroRo.domain.OnboardingSuccessInteractor
import router.Router

class OnboardingSuccessPresenter(
    private val interactor: OnboardingSuccessInteractor,
    private val router: Router
) : Presenter<OnboardingSuccessView>() {

    /**
     * Both callbacks write to the view only while one is attached.
     */
    fun doOnCreate() {
        interactor.observeGender {
            view?.showGender(it)
        }
        interactor.observePreferredGender {
            view?.showPreferredGender(it)
        }
    }

    /**
     * Stops the gender observers and any pending continue callback.
     */
    fun onDestroy() {
        interactor.dispose()
    }

    fun onNextClick() {
        // Navigation waits until the interactor calls back.
        interactor.doOnContinue {
            router.openNextScreen()
        }
    }
}
