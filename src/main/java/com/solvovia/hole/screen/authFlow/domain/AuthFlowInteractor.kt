/*
 * Reports whether the user is authorized by awaiting the current-user service's announcement-shown
 * flag; the presenter uses this to choose a flow.
 */
package com.solvovia.hole.screen.authFlow.domain

import com.solvovia.common.arch.DisposableHolder
import com.solvovia.common.domain.currentUser.CurrentUserService
import kotlinx.coroutines.rx2.await

class AuthFlowInteractor(
    private val currentUserService: CurrentUserService,
) : DisposableHolder() {

    suspend fun isUserAuthorized(): Boolean {
        return currentUserService.isAnnouncementShown().await()
    }

}
