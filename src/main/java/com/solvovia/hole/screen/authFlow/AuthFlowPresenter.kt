package com.solvovia.hole.screen.authFlow

import com.solvovia.common.arch.Presenter
import com.solvovia.hole.screen.authFlow.domain.AuthFlowInteractor
import kotlinx.coroutines.launch
import navigation.AppRouter

class AuthFlowPresenter(
    private val interactor: AuthFlowInteractor,
    private val router: AppRouter,
) : Presenter<Any>() {

    fun onViewAttached() {
    }

    fun goBack() {
        router.back()
    }

    /**
     * Runs on every attach, so a recreated view routes again by the current auth state.
     */
    override fun onAttachedChanged(isAttached: Boolean) {
        if (isAttached) {
            lifecycleScope.launch {
                val isLoggedIn = interactor.isUserAuthorized()
                if (isLoggedIn) {
                    router.openAuthorizedFlow()
                } else {
                    router.openUnauthorizedFlow()
                }
            }
        }
    }
}
