/*
 * Emits the likes info loaded at subscription, then reloads it whenever reactions or user updates
 * arrive, at most once per second.
 */
package com.solvovia.common.domain.users

import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle
import users.model.LikesInfo
import java.util.concurrent.TimeUnit

class ObserveLikesInfoUseCase(
    private val usersService: UsersService,
    private val reactionEventsUseCase: ObserveIncomingReactionsUseCase
) {
    private fun observeLikesChanges(): Observable<Unit> =
        reactionEventsUseCase
            .observeReactions()
            .map {}
            .mergeWith(usersService.getUserUpdates())
            .throttleLast(1000, TimeUnit.MILLISECONDS)

    fun execute(): Observable<LikesInfo> =
        observeLikesChanges()
            .flatMapSingle {
                rxSingle { usersService.loadLikes() }
            }
            .startWith(rxSingle { usersService.loadLikes() }.toObservable())
}
