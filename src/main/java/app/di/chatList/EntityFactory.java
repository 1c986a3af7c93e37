/*
 * Supplies the ChatRouting built by ChatListModule.provideChatRouter from a MainFlowNavigator. get
 * resolves the navigator on every call and passes it to the static provideEntity, which throws if
 * the module returns null. ChatListPresenterFactory takes a ChatRouting through its storeProvider.
 */
package app.di.chatList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.MainFlowNavigator;
import app.chat.routing.ChatRouting;

public final class EntityFactory implements Factory<ChatRouting> {
  private final ChatListModule module;

  private final Provider<MainFlowNavigator> sourceProvider;

  public EntityFactory(ChatListModule module, Provider<MainFlowNavigator> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ChatRouting get() {
    return provideEntity(module, sourceProvider.get());
  }

  public static ChatRouting provideEntity(ChatListModule instance, MainFlowNavigator source) {
    return Preconditions.checkNotNullFromProvides(instance.provideChatRouter(source));
  }

  public static EntityFactory create(
      ChatListModule module, Provider<MainFlowNavigator> sourceProvider) {
    return new EntityFactory(module, sourceProvider);
  }
}
