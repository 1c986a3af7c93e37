/*
 * Applies a take-down action to the current user: it patches the cached user, passes the action to
 * the current-user service, then records it in lastAction and emits it on actionSubject. sdk and
 * currentUserService are lateinit and must be set before onTakeDownAction runs. Subscribers to the
 * PublishSubject get only the actions emitted after they subscribe, and lastAction keeps the
 * latest one until it is cleared.
 */
package com.solvovia.common.request.takedown

import com.google.gson.JsonObject
import com.solvovia.common.domain.currentUser.CurrentUserService
import com.solvovia.sdk.SoulSdk
import com.solvovia.sdk.media.domain.model.AlbumPreview
import com.solvovia.sdk.users.domain.model.CurrentUserParameters
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import takedown.AnnouncementPayload
import takedown.CodePayload
import takedown.EmailPayload
import takedown.LinkPayload
import takedown.MessagePayload
import takedown.NicknamePayload
import takedown.PhonePayload
import takedown.TakeDownAction

object UserTakeDownHandler {
    val actionSubject: PublishSubject<TakeDownAction> = PublishSubject.create()

    lateinit var sdk: SoulSdk
    lateinit var currentUserService: CurrentUserService

    var lastAction: TakeDownAction? = null
        private set

    val observableForTakeDownAction: PublishSubject<TakeDownAction> get() = actionSubject

    // Reset the default album in the cached user's albums, if present
    private fun resetDefaultAlbum(list: MutableList<AlbumPreview>) {
        // Only the first album named "default" is replaced, with a copy that has no main photo; a
        // list without one is left unchanged.
        list.find { it.name == "default" }
            ?.let { list[list.indexOf(it)] = it.copy(mainPhoto = null) }
    }

    /**
     * Works on a deep copy of filterable, or on an empty object when it is null, then sets
     * availableTill to -2.
     */
    private fun expireFilterParameters(p: CurrentUserParameters): CurrentUserParameters {
        val filterable = p
            .filterable
            ?.deepCopy()
            ?: JsonObject()

        return p.copy(
            filterable = filterable.apply {
                addProperty("availableTill", -2L)
            }
        )
    }

    /**
     * The subscription is not kept, and onErrorComplete swallows load or patch errors, so callers
     * can't tell whether the cache changed.
     */
    private fun updateCachedUser(action: TakeDownAction) {
        sdk
            .users
            .getCurrentUser()
            .flatMapCompletable { user ->
                val updatedUser = when (action) {
                    // Reset default album in cached user
                    is EmailPayload -> user.copy(albums = user.albums.toMutableList().apply(::resetDefaultAlbum))
                    // Reset default album and make user not available for filters
                    is AnnouncementPayload,
                    is PhonePayload,
                    is MessagePayload -> user.copy(
                        parameters = expireFilterParameters(user.parameters),
                        albums = user.albums.toMutableList().apply(::resetDefaultAlbum)
                    )
                    // Make user not available for filters
                    is CodePayload,
                    is LinkPayload,
                    is NicknamePayload -> user.copy(parameters = expireFilterParameters(user.parameters))
                }
                sdk.users.userPatcher.patchCurrentUserInCache(updatedUser)
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * When isDelayed is true, the work runs on an IO coroutine and this returns at once; otherwise
     * it blocks the caller until handleTakeDownState finishes.
     */
    fun onTakeDownAction(action: TakeDownAction, isDelayed: Boolean = false) {
        if (isDelayed) {
            GlobalScope.launch(Dispatchers.IO) {
                updateCachedUser(action)
                currentUserService.handleTakeDownState(action)

                lastAction = action
                actionSubject.onNext(action)
            }
        } else {
            updateCachedUser(action)
            runBlocking {
                currentUserService.handleTakeDownState(action)
            }

            // lastAction is set before emitting, so a subscriber that reads it during the emission
            // sees this action.
            lastAction = action
            actionSubject.onNext(action)
        }
    }

    fun clearLastAction() {
        lastAction = null
    }
}
