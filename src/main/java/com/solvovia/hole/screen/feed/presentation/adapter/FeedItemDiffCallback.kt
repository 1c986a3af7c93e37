/*
 * Tells ListAdapter how feed items match across list updates and which animated change a user card
 * needs. User and ReportUser rows match by user ID. Every other kind matches any item of the same
 * kind, and contents are compared by equality.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel.FeedItem

class FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    override fun areItemsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem
    ): Boolean {
        // Kinds without an ID match by type alone, so a LoadingItem replaced by another
        // LoadingItem counts as the same row.
        return (oldItem is FeedItem.User && newItem is FeedItem.User && oldItem.feedCardData.userId == newItem.feedCardData.userId)
                || (oldItem is FeedItem.ReportUser && newItem is FeedItem.ReportUser && oldItem.userId == newItem.userId)
                || (oldItem is FeedItem.LoadingItem && newItem is FeedItem.LoadingItem)
                || (oldItem is FeedItem.ErrorItem && newItem is FeedItem.ErrorItem)
                || (oldItem is FeedItem.BannerItem && newItem is FeedItem.BannerItem)
                || (oldItem is FeedItem.EmptyItem && newItem is FeedItem.EmptyItem)
                || (oldItem is FeedItem.SpacerItem && newItem is FeedItem.SpacerItem)
    }

    override fun areContentsTheSame(
        oldItem: FeedItem,
        newItem: FeedItem
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * Checks run in order and the first match wins. If the old card was liked and the new one is
     * unliked and not a match, LIKE_SEND is returned before the HIDE check is reached. If the new
     * card is unliked but a match, the code falls through to HIDE_LIKE_WITH_ANIMATION.
     */
    override fun getChangePayload(
        oldItem: FeedItem,
        newItem: FeedItem
    ): Any? {
        if (oldItem is FeedItem.User && newItem is FeedItem.User) {
            // GIFT_SEND needs no active outgoing gift before, one now, and the old card already
            // liked.
            val oldHasGift = oldItem.feedCardData.giftReaction?.hasActiveOutgoingGift() == true
            if (!oldHasGift
                && newItem.feedCardData.giftReaction?.hasActiveOutgoingGift() == true
                && oldItem.feedCardData.isLiked
            ) {
                return FeedUserChangeMode.GIFT_SEND
            }
            if (oldItem.feedCardData.isLiked) {
                if (
                    !newItem.feedCardData.isLiked
                    && !newItem.feedCardData.isMatch
                ) {
                    return FeedUserChangeMode.LIKE_SEND
                }
            }
            if (!oldItem.feedCardData.isLiked && newItem.feedCardData.isLiked) {
                return FeedUserChangeMode.SHOW_LIKE_WITH_ANIMATION
            } else if (oldItem.feedCardData.isLiked && !newItem.feedCardData.isLiked) {
                return FeedUserChangeMode.HIDE_LIKE_WITH_ANIMATION
            }
        }
        // A null result, which every non-user pair gets, makes RecyclerView rebind the row without
        // a payload.
        return null
    }
}
