/*
 * These are the calls the presenter makes to show a tab and to toggle the feed and chat-list
 * indicators.
 */
package com.solvovia.bottombar

import com.solvovia.common.arch.Presenter

interface BottomBarView : Presenter.View {

    fun showChatList()

    fun setChatListIndicatorVisible(visible: Boolean)

    fun showFeed()

    fun setFeedIndicatorVisible(visible: Boolean)

    fun showProfile()
}
