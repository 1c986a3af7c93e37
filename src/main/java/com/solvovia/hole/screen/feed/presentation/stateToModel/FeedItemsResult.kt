/*
 * Pairs the feed rows with a flag telling whether any user was mapped.
 */
package com.solvovia.hole.screen.feed.presentation.stateToModel

import com.solvovia.hole.screen.feed.presentation.FeedPresentationModel.FeedItem

class FeedItemsResult(val items: List<FeedItem>, val hasUsers: Boolean)
