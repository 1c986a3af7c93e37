/*
 * Feed screen view contract; it adds no members to Presenter.View2.
 */
package com.solvovia.hole.screen.feed.presentation

import com.solvovia.common.arch.Presenter

interface FeedView : Presenter.View2
