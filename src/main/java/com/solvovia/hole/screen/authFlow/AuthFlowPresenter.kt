package com.solvovia.hole.screen.authFlow

import com.solvovia.common.arch.Presenter
import com.solvovia.hole.screen.authFlow.domain.AuthFlowInteractor
import kotlinx.coroutines.Dispatchers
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
            // Dispatched rather than run at once: attach happens inside the fragment transaction, and the routing
            // starts another one, which the fragment manager refuses while the first runs.
            lifecycleScope.launch(Dispatchers.Main) {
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
