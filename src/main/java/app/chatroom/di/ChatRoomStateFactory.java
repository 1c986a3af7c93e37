/*
 * Supplies the ChatRoomPlaceholder from ChatRoomModule.provideMessageMenuDataProvider with no
 * further inputs. ChatRoomNavigatorFactory takes this type as its second input.
 */
package app.chatroom.di;

import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomPlaceholder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatRoomStateFactory implements Factory<ChatRoomPlaceholder> {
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

  /**
   * A null from the module is turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static ChatRoomPlaceholder provideInstance(ChatRoomModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMessageMenuDataProvider());
  }
}
