/*
 * Builds the whole feed screen model from the feed state on each call. It keeps the previous state
 * so the items mapper can choose between rebuilding and reusing its cached rows. It derives the
 * filter settings, the new-users badge, swipe-to-refresh and the location notice from the current
 * user and the request state. Without required data it returns a fixed blank model.
 */
package com.solvovia.hole.screen.feed.presentation.stateToModel

import android.content.res.Resources
import access.hasPartialAccess
import access.isActive
import app.user.CurrentUser2
import app.user.LimitedAccess
import com.solvovia.common.data.users.model.DistanceUnits
import com.solvovia.hole.screen.feed.domain.LocationState
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel.LocationNotificationState
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel.NewUsersState
import com.solvovia.hole.screen.feed.presentation.FeedState
import com.solvovia.sdk.users.domain.model.feed.FeedFilter
import filter.FilterConfig
import logging.Logger2

class FeedViewStateMapper(
    private val resources: Resources,
    private val feedItemsMapper: FeedItemsMapper
) {

    /**
     * The notice follows the location state only with access, no limit, a visible notification and
     * nothing disallowed; otherwise it stays Initial. Disabled services or a missing permission
     * hide it.
     */
    private fun mapLocationState(
        isLimited: Boolean,
        hasAccess: Boolean,
        isNotAllowed: Boolean,
        isNotificationVisible: Boolean,
        locationState: LocationState,
        isUpdating: Boolean
    ): LocationNotificationState {
        return if (hasAccess && !isLimited && isNotificationVisible && !isNotAllowed) {
            when (locationState) {
                LocationState.SERVICES_DISABLED,
                LocationState.MISSING_PERMISSION -> LocationNotificationState.Hidden

                LocationState.LOCATION_CHANGED -> LocationNotificationState.Changed(isUpdating)
                LocationState.NONE -> LocationNotificationState.Initial
            }
        } else {
            LocationNotificationState.Initial
        }
    }

    /**
     * The badge is visible only for a positive count with an active request; for example, 5 new
     * users with an inactive request stay Hidden.
     */
    private fun mapLikesCount(state: FeedState): NewUsersState {
        val likesCount = state.newUsersCount
        val isVisible = likesCount > 0 && state.requestState?.isActive == true
        return when {
            !isVisible -> NewUsersState.Hidden
            else -> NewUsersState.Visible(likesCount)
        }
    }

    private fun mapFilterEnabled(limitedAccess: LimitedAccess) =
        when (limitedAccess) {
            LimitedAccess.Restricted -> false
            LimitedAccess.Granted -> true
        }

    /**
     * Returns null and logs an error when the user's gender or sexuality is missing. A null online
     * or photo flag counts as off.
     */
    private fun buildFilterState(
        currentUser: CurrentUser2,
        filter: FeedFilter,
        units: DistanceUnits
    ): FilterConfig? {
        val selfGender = currentUser.gender
        val selfSexuality = currentUser.sexuality
        if (selfGender == null || selfSexuality == null) {
            Logger2.error("Gender and sexuality must be set!")
            return null
        }

        return FilterConfig(
            isEnabled = mapFilterEnabled(currentUser.limitedAccess),
            isOnlineEnabled = filter.isOnline == true,
            hasPhoto = filter.hasPhoto == true
        )
    }

    /**
     * Updated before the data check, so the next call compares against this state even when it
     * lacked data.
     */
    private var lastState: FeedState? = null
    private var lastViewState: FeedPresentationModel? = null

    fun map(state: FeedState, isLimited: Boolean): FeedPresentationModel {
        val oldState = lastState
        lastState = state
        if (!state.hasRequiredData()) {
            val viewState = FeedPresentationModel(
                selfGender = null,
                selfSexuality = null,
                filterConfig = null,
                isCloseButtonVisible = false,
                canSwipeToRefresh = false,
                newUsersState = NewUsersState.Hidden,
                items = emptyList(),
                locationNotificationState = LocationNotificationState.Initial,
                isIncognitoFooterVisible = false
            )
            lastViewState = viewState
            return viewState
        }

        // These assertions throw on null; they run only after hasRequiredData has passed.
        val currentUser = state.currentUser!!
        val selfGender = currentUser.gender
        val selfSexuality = currentUser.sexuality
        val requestState = state.requestState!!
        val hasAccess = requestState.isActive
        // Fixed at false, so the incognito footer stays hidden and the location check never fails
        // on it.
        val isNotAllowed = false
        val filter = state.filter!!
        // Filter settings exist only while the request is active.
        val filterState = if (hasAccess) {
            buildFilterState(currentUser, filter, state.distanceUnit)
        } else {
            null
        }
        // The mode is taken from the previous state before mapItems rebuilds or reuses the cached
        // rows.
        val remappingMode = feedItemsMapper.getRemappingMode(oldState, state)
        val itemsResult = feedItemsMapper.mapItems(state, remappingMode)
        val newUsersState = mapLikesCount(state)

        // Swipe-to-refresh needs at least one mapped user and partial access; the close button
        // follows isLimited.
        val newViewState = FeedPresentationModel(
            selfGender = selfGender,
            selfSexuality = selfSexuality,
            filterConfig = filterState,
            isCloseButtonVisible = isLimited,
            canSwipeToRefresh = itemsResult.hasUsers && requestState.hasPartialAccess(),
            newUsersState = newUsersState,
            items = itemsResult.items,
            locationNotificationState = mapLocationState(
                isLimited,
                hasAccess,
                isNotAllowed,
                state.locationNotificationVisible,
                state.locationState,
                state.locationUpdateInProgress
            ),
            isIncognitoFooterVisible = isNotAllowed
        )
        lastViewState = newViewState

        return newViewState
    }
}
