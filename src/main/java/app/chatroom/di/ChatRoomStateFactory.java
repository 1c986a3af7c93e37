package app.chatroom.di;

import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomPlaceholder;

import jc.e_2;
import jc.h_2;

/**
 * Supplies ChatRoomPlaceholder from module.provideMessageMenuDataProvider with no inputs. Each
 * get() calls the module again, so any sharing of one instance happens outside this class.
 */
public final class ChatRoomStateFactory implements e_2<ChatRoomPlaceholder> {
  private final ChatRoomModule module;

  public ChatRoomStateFactory(ChatRoomModule module) {
    this.module = module;
  }

  @Override
  public ChatRoomPlaceholder get() {
    return provideInstance(module);
  }

  public static ChatRoomStateFactory create(ChatRoomModule module) {
    return new ChatRoomStateFactory(module);
  }

  public static ChatRoomPlaceholder provideInstance(ChatRoomModule module) {
    return h_2.e(module.provideMessageMenuDataProvider());
  }
}
