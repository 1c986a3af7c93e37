/*
 * Supplies three ChatRoomFragment fields through separate static setters: a MessageMapper, a
 * NavigatorHolder and a view-model factory. No call order is imposed and no argument is checked
 * for null.
 */
package com.solvovia.hole.screen.chats.chatRoom;

import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomViewModelFactory;

import routing.MessageMapper;
import ru.terrakok.cicerone.NavigatorHolder;

public final class ChatRoomFragmentMembersInjector {
  public static void injectDependency(ChatRoomFragment instance, MessageMapper dependency) {
    // The MessageMapper is stored in the field named navigator, so code reading that field
    // receives this mapper.
    instance.navigator = dependency;
  }

  public static void injectOtherDependency(
      ChatRoomFragment instance, NavigatorHolder otherDependency) {
    instance.navigatorHolder = otherDependency;
  }

  public static void injectPresenter(
      ChatRoomFragment instance, ChatRoomViewModelFactory presenter) {
    instance.viewModelFactory = presenter;
  }
}
