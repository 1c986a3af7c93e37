/*
 * Holds the feed screen's state. The distance unit and incognito limit are required, and every
 * other field starts from a default such as Loading, null, false or empty. The helper methods use
 * the nullable filter, current user, request state and user map to work out whether the feed may
 * load more and whether the incognito cap is reached.
 */
package com.solvovia.hole.screen.feed.presentation

import app.access.AccessState
import access.hasLimitedAccess
import access.isActive
import app.user.CurrentUser2
import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.hole.screen.feed.domain.FeedState as FeedLoadingState
import com.solvovia.hole.screen.feed.domain.LocationState
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import com.solvovia.sdk.users.domain.model.feed.FeedUser

data class FeedState(
    val distanceUnit: DistanceUnits,
    val incognitoLimit: Int,
    val loadingState: FeedLoadingState = FeedLoadingState.Loading,
    val currentUser: CurrentUser2? = null,
    val requestState: AccessState? = null,
    val filter: FeedFilter? = null,
    val topItemVisible: Boolean? = null,
    val bottomItemVisible: Boolean? = null,
    val newUsersCount: Int = 0,
    val competitorKoth: FeedUser? = null,
    val users: Map<String, FeedUser>? = null,
    val reachEnd: Boolean = false,
    val likesInProgress: Set<String> = emptySet(),
    val giftPromoAnimationsInProgress: Set<String> = emptySet(),
    val pendingUsersToHide: Map<String, PendingHideUserData> = emptyMap(),
    val locationNotificationVisible: Boolean = true,
    val locationState: LocationState = LocationState.NONE,
    val locationUpdateInProgress: Boolean = false
) {
    /**
     *  True once filter, current user and request state are all known
     */
    fun hasRequiredData(): Boolean =
        filter != null && currentUser != null && requestState != null

    /**
     * This needs all the required data and an active request state. A null requestState already
     * fails hasRequiredData.
     */
    fun canLoadMore(): Boolean = hasRequiredData() && requestState?.isActive() == true

    fun isIncognitoLimitReached(): Boolean {
        val isIncognitoLimit = requestState?.hasLimitedAccess() ?: false
        // The cap applies only while access is limited, and a null user map counts as zero. With
        // incognitoLimit 20 and limited access, 19 users give false and 20 give true. A null
        // requestState always gives false.
        return isIncognitoLimit && (users?.size ?: 0) >= incognitoLimit
    }

    data class PendingHideUserData(val hideInTime: Long)
}
