/*
 * Holds the immutable snapshot the feed screen renders: the user's gender, sexuality and filter
 * settings, flags for the close button, swipe-to-refresh and the incognito footer, the list of
 * feed rows, and the states of the new-users and location notices. Because it is a data class, two
 * models with equal fields compare equal.
 */
package com.solvovia.hole.screen.feed.presentation

import app.feed.FeedCardData
import filter.FilterConfig
import com.solvovia.common.arch.redux.ImageSource
import com.solvovia.sdk.users.domain.model.Gender
import com.solvovia.sdk.users.domain.model.Sexuality

data class FeedPresentationModel(
    val selfGender: Gender?,
    val selfSexuality: Sexuality?,
    val filterConfig: FilterConfig?,
    val isCloseButtonVisible: Boolean,
    val canSwipeToRefresh: Boolean,
    val newUsersState: NewUsersState,
    val items: List<FeedItem>,
    val locationNotificationState: LocationNotificationState,
    val isIncognitoFooterVisible: Boolean
) {
    /**
     * These are the rows of the feed list. The object variants carry no data, while ReportUser and
     * User carry an id and avatar or the card data.
     */
    sealed class FeedItem {
        object SpacerItem : FeedItem()
        object EmptyItem : FeedItem()
        object ErrorItem : FeedItem()
        object BannerItem : FeedItem()
        data class ReportUser(val userId: String, val avatar: ImageSource) : FeedItem()
        object LoadingItem : FeedItem()
        data class User(
            val feedCardData: FeedCardData
        ) : FeedItem()
    }

    sealed class NewUsersState {
        object Hidden : NewUsersState()
        /**
         * A count is carried only while the notice is visible.
         */
        data class Visible(val count: Int) : NewUsersState()
    }

    sealed class LocationNotificationState {
        object Hidden : LocationNotificationState()
        object Initial : LocationNotificationState()
        /**
         * Only the Changed state records whether an update is running.
         */
        data class Changed(val isUpdating: Boolean) : LocationNotificationState()
    }
}
