/*
 * Turns the feed screen state into the rows the adapter shows, plus a flag telling whether any
 * user row was produced. getRemappingMode compares the previous and new state to choose a full
 * rebuild, the cached rows or an empty result, and mapItems acts on that choice. A full rebuild
 * replaces the cached result that later cached calls return. Building maps each selected user to a
 * card, or to a report placeholder while it waits to be hidden, then adds at most one trailing
 * status row.
 */
package com.solvovia.hole.screen.feed.presentation.stateToModel

import access.hasPartialAccess
import access.isActive
import app.avatar.AvatarMapper
import com.solvovia.hole.common.util.DistanceFormatter
import com.solvovia.hole.screen.feed.domain.FeedState as LoadingState
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel.FeedItem
import com.solvovia.hole.screen.feed.presentation.FeedState
import com.solvovia.sdk.users.domain.model.feed.FeedUser
import app.feed.BlockState
import app.feed.FeedCardData
import feed.canChat
import feed.canLike

class FeedItemsMapper(
    private val enabled: Boolean,
    private val avatarGenerator: AvatarMapper,
    private val positionProvider: DistanceFormatter
) {

    /**
     * Holds the last built result across calls so CACHED mode can return it without rebuilding.
     */
    private var cachedItems: FeedItemsResult? = null

    /**
     * Once the incognito limit is reached, only the first incognitoLimit users in map order are
     * kept. For example, a limit of 3 with 10 loaded users gives 3. Null users stay null.
     */
    private fun selectUsers(state: FeedState): Collection<FeedUser>? {
        val users = if (state.isIncognitoLimitReached()) {
            state.users?.values?.take(state.incognitoLimit)
        } else {
            state.users?.values
        }
        return users
    }

    private fun buildFeedItems(state: FeedState): FeedItemsResult {
        val requestState = state.requestState
        // Without an active request the list is only the banner to publish the announcement,
        // whatever users are loaded.
        if (requestState?.isActive != true) {
            return FeedItemsResult(listOf(FeedItem.BannerItem), false)
        }

        var hasUsers = false
        val users = selectUsers(state)
        val loadingState = state.loadingState
        // When the single selected user has isKoth set and loading is idle, the list shows only
        // the empty row and reports no users.
        if (users != null && users.size == 1 && users.first().isKoth &&
            loadingState == LoadingState.Idle
        ) {
            return FeedItemsResult(listOf(FeedItem.EmptyItem), hasUsers)
        }

        // These non-null assertions throw on null; mapItems calls this only after hasRequiredData
        // passes.
        val currentUser = state.currentUser!!
        val selfGender = currentUser.gender
        val selfSexuality = currentUser.sexuality
        val filter = state.filter!!
        val likesInProgress = state.likesInProgress
        val giftsPromoInProgress = state.giftPromoAnimationsInProgress
        // The sequence is lazy, so onEach runs during toMutableList. hasUsers turns true once any
        // user is mapped, whether that user becomes a card or a report row.
        val items = (users ?: emptyList())
            .asSequence()
            .withIndex()
            .onEach { hasUsers = true }
            .map { (_, user) ->
                val avatar = avatarGenerator.fromFeedUser(user)
                // Users waiting to be hidden keep their position but render as a placeholder
                // carrying only the id and avatar.
                if (user.id in state.pendingUsersToHide) {
                    FeedItem.ReportUser(user.id, avatar)
                } else {
                    // The like button hides while a like for this user is in progress. Chat and
                    // instant chat are mutually exclusive through canChat. A null distance is
                    // range-checked as Int.MAX_VALUE.
                    FeedItem.User(
                        FeedCardData(
                            userId = user.id,
                            text = user.announcement,
                            avatar = avatar,
                            position = positionProvider.formatDistance(
                                user.distance,
                                user.city,
                                state.distanceUnit
                            ),
                            isVerified = positionProvider.isWithinRange(user.distance ?: Int.MAX_VALUE),
                            gender = user.gender,
                            sexuality = user.sexuality,
                            registrationDate = user.dateCreated,
                            isOnline = user.isOnline,
                            lastSeen = user.lastSeen,
                            isLikeButtonVisible = user.canLike && user.id !in likesInProgress,
                            isChatButtonVisible = user.canChat,
                            isInstantChatButtonVisible = !user.canChat,
                            giftReaction = user.reactions.gifts,
                            isGiftEnabled = user.id in giftsPromoInProgress,
                            blockState = BlockState.NotBlocked,
                            isFeatured = user.isIncognito
                        )
                    )
                }
            }
            .toMutableList()

        // For example, no mapped users with reachEnd set gives the empty row even while loading.
        val prevPageExists = state.reachEnd
        // At most one trailer is added, first match wins: empty when nothing mapped and reachEnd
        // is set, loading while the first page loads, the end row with partial access, the error
        // row on a load error.
        if (items.isEmpty() && prevPageExists) {
            items += FeedItem.EmptyItem
        } else if (items.isEmpty() && loadingState == LoadingState.Loading) {
            items += FeedItem.LoadingItem
        } else if (prevPageExists && requestState.hasPartialAccess()) {
            items += FeedItem.SpacerItem
        } else if (loadingState is LoadingState.Error) {
            items += FeedItem.ErrorItem
        }

        return FeedItemsResult(items, hasUsers)
    }

    /**
     * Compares only the listed fields. A change limited to others, such as filter or the incognito
     * limit, counts as unchanged and keeps the cache in use. A null old state always counts as
     * changed.
     */
    private fun hasStateChanged(oldState: FeedState?, newState: FeedState): Boolean {
        return oldState == null ||
            oldState.distanceUnit != newState.distanceUnit ||
            oldState.loadingState != newState.loadingState ||
            oldState.currentUser != newState.currentUser ||
            oldState.requestState != newState.requestState ||
            oldState.competitorKoth != newState.competitorKoth ||
            oldState.users != newState.users ||
            oldState.reachEnd != newState.reachEnd ||
            oldState.likesInProgress != newState.likesInProgress ||
            oldState.giftPromoAnimationsInProgress != newState.giftPromoAnimationsInProgress ||
            oldState.pendingUsersToHide != newState.pendingUsersToHide
    }

    /**
     * Missing required data is checked first, so it wins over any change; the first call, with a
     * null old state, gives FULL.
     */
    fun getRemappingMode(oldState: FeedState?, newState: FeedState): FeedRemappingMode {
        return when {
            !newState.hasRequiredData() -> {
                FeedRemappingMode.EMPTY
            }
            hasStateChanged(oldState, newState) -> {
                FeedRemappingMode.FULL
            }
            else -> {
                FeedRemappingMode.CACHED
            }
        }
    }

    fun mapItems(
        state: FeedState,
        mode: FeedRemappingMode
    ): FeedItemsResult {
        // Rechecked so that any mode yields an empty result without required data; the cache is
        // left as it is.
        if (!state.hasRequiredData()) {
            return FeedItemsResult(emptyList(), false)
        }

        return when (mode) {
            FeedRemappingMode.FULL -> {
                buildFeedItems(state).also {
                    cachedItems = it
                }
            }
            FeedRemappingMode.CACHED -> {
                // Builds and caches only when nothing is cached yet; otherwise it returns the
                // previous result even if the state differs.
                cachedItems ?: buildFeedItems(state).also {
                    cachedItems = it
                }
            }
            FeedRemappingMode.EMPTY -> {
                FeedItemsResult(emptyList(), false)
            }
        }
    }
}
