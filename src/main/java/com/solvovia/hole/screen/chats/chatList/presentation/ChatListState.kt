/*
 * Accumulates what the chat list screen receives through actions. Fields start as null or empty
 * until their action arrives.
 */
package com.solvovia.hole.screen.chats.chatList.presentation

import app.access.AccessState
import chat.model.DirectChat
import com.solvovia.common.arch.redux.ReduxState
import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.sdk.app.domain.PromoBanner
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import app.user.CurrentUser2

data class ChatListState(
    val currentUser: CurrentUser2? = null,
    val chats: List<DirectChat>? = null,
    val requestState: AccessState? = null,
    val deletingChats: Map<String, ChatListAction.RemovingState> = mapOf(),
    val distanceUnits: DistanceUnits = DistanceUnits.KILOMETERS,
    val bannersVisible: Boolean = false,
    val promoBanners: List<PromoBanner>? = null,
    val randomLikesUsers: LinkedHashMap<String, FeedUser>? = null,
    val disLikesInProgress: Set<String> = emptySet(),
    val nsfwAllowed: Boolean = false,
    val acceptedPhotos: Set<String> = emptySet(),
) : ReduxState {
    /**
     * The state counts as loaded only once the user, request state and chats have all arrived. The
     * mapper shows a Loading row until then and depends on this check to dereference chats and
     * currentUser.
     */
    val isLoaded get() = currentUser != null && requestState != null && chats != null
}
