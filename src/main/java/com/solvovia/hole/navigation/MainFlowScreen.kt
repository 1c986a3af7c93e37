/*
 * Cicerone screens for the main flow. The outer screen builds MainFlowFragment with an optional
 * initial tab, and the nested screens build the feed, chat list, settings, profile, notification
 * settings and chat room fragments. Screens that pass a value on (tab, user id, chat key) keep it
 * in a private field until getFragment runs.
 */
package com.solvovia.hole.navigation

import androidx.fragment.app.Fragment
import chat.model.ChatKey
import com.solvovia.hole.screen.chats.chatList.ChatListFragment
import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment
import com.solvovia.hole.screen.feed.FeedMainFragment
import com.solvovia.hole.screen.mainFlow.MainFlowFragment
import com.solvovia.hole.screen.notificationSettings.NotificationSettingsFragment
import com.solvovia.hole.screen.profile.ProfileFragment
import com.solvovia.hole.screen.settings.SettingsFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * A null initialTab is passed on unchanged; null is also the default when the screen is built
 * without one.
 */
class MainFlowScreen(private val initialTab: Int? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment = MainFlowFragment.newInstance(initialTab)

    class FeedMainScreen : SupportAppScreen() {
        override fun getFragment(): Fragment = FeedMainFragment.newInstance()
    }

    class ChatListScreen : SupportAppScreen() {
        override fun getFragment(): Fragment = ChatListFragment.create()
    }

    class SettingsScreen : SupportAppScreen() {
        override fun getFragment(): Fragment = SettingsFragment.newInstance()
    }

    /**
     * userId has no default, so callers must give it, even when it is null, which is passed on as
     * is.
     */
    class ProfileScreen(private val userId: Int?) : SupportAppScreen() {
        override fun getFragment(): Fragment = ProfileFragment.newInstance(userId)
    }

    class NotificationSettingsScreen(private val settingsId: Int? = null) : SupportAppScreen() {
        override fun getFragment(): Fragment = NotificationSettingsFragment.newInstance()
    }

    /**
     * The ChatKey is handed to the fragment as the named chatId argument.
     */
    class ChatRoomScreen(
        private val chatId: ChatKey
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment = ChatRoomFragment.newInstance(
            chatId = chatId,
        )
    }
}
