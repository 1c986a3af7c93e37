/*
 * Fills two fields of a ChatListFragment from outside: the ChatListItemMapper into uiModelMapper
 * and the view-model factory into viewModelFactory. Each setter writes one field on its own, so
 * they may run in either order.
 */
package com.solvovia.hole.screen.chats.chatList;

import com.solvovia.hole.screen.chats.chatList.presentation.ChatListViewModelFactory;

import chatlist.ui.ChatListItemMapper;

public final class ChatListFragmentMembersInjector {
  public static void injectDependency(ChatListFragment instance, ChatListItemMapper dependency) {
    instance.uiModelMapper = dependency;
  }

  public static void injectPresenter(
      ChatListFragment instance, ChatListViewModelFactory presenter) {
    instance.viewModelFactory = presenter;
  }
}
