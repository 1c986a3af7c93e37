/*
 * Payloads that FeedItemDiffCallback returns for like or gift changes on user cards.
 */
package com.solvovia.hole.screen.feed.presentation.adapter

enum class FeedUserChangeMode {
    LIKE_SEND,
    GIFT_SEND,
    SHOW_LIKE_WITH_ANIMATION,
    HIDE_LIKE_WITH_ANIMATION
}
