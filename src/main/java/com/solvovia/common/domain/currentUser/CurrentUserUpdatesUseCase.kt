/*
 * Exposes the current-user service's event stream as a Flow of Unit change signals.
 */
package com.solvovia.common.domain.currentUser

import kotlinx.coroutines.flow.Flow

class CurrentUserUpdatesUseCase(
    private val currentUserService: CurrentUserService,
) {

    fun observe(): Flow<Unit> {
        return currentUserService.events
    }
}
