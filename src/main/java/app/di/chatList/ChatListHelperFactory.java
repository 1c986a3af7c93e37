/*
 * Supplies the ResourceProvider built by ChatListModule.provideResourceProvider. get resolves the
 * Context from its provider on every call and hands it to the static provideChatListHelper, which
 * throws if the module returns null. create and the constructor only store the module and
 * provider; they call nothing.
 */
package app.di.chatList;

import android.content.Context;

import com.solvovia.hole.screen.chats.chatList.presentation.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatListHelperFactory implements Factory<ResourceProvider> {
  private final ChatListModule module;

  private final Provider<Context> contextProvider;

  public ChatListHelperFactory(ChatListModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideChatListHelper(module, contextProvider.get());
  }

  public static ResourceProvider provideChatListHelper(ChatListModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context));
  }

  public static ChatListHelperFactory create(
      ChatListModule module, Provider<Context> contextProvider) {
    return new ChatListHelperFactory(module, contextProvider);
  }
}
