/*
 * Supplies the ChatRoomRouter by combining a HoleCiceroneRouter, a ChatRoomPlaceholder and a
 * ScreenResultBus in ChatRoomModule.provideMessageMenuRouter. The ChatRoomPlaceholder is the type
 * ChatRoomStateFactory makes, and the resulting router is one of ChatRoomPresenterFactory's
 * inputs.
 */
package app.chatroom.di;

import app.chatroom.router.ChatRoomRouter;
import com.solvovia.common.arch.ScreenResultBus;
import com.solvovia.hole.navigation.HoleCiceroneRouter;
import com.solvovia.hole.screen.chats.chatRoom.presentation.ChatRoomPlaceholder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRoomNavigatorFactory implements Factory<ChatRoomRouter> {
  private final ChatRoomModule module;

  private final Provider<HoleCiceroneRouter> routerProvider;

  /**
   * Yields the ChatRoomPlaceholder, the second module argument.
   */
  private final Provider<ChatRoomPlaceholder> chatRoomStateProvider;

  /**
   * Yields the ScreenResultBus, the last module argument.
   */
  private final Provider<ScreenResultBus> dispatcherProvider;

  public ChatRoomNavigatorFactory(ChatRoomModule module,
      Provider<HoleCiceroneRouter> routerProvider,
      Provider<ChatRoomPlaceholder> chatRoomStateProvider,
      Provider<ScreenResultBus> dispatcherProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.chatRoomStateProvider = chatRoomStateProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves the router, placeholder and bus providers in that order on each call, since nothing
   * is cached here.
   */
  @Override
  public ChatRoomRouter get() {
    return provideInstance(module, routerProvider.get(), chatRoomStateProvider.get(), dispatcherProvider.get());
  }

  public static ChatRoomNavigatorFactory create(ChatRoomModule module,
      Provider<HoleCiceroneRouter> routerProvider,
      Provider<ChatRoomPlaceholder> chatRoomStateProvider,
      Provider<ScreenResultBus> dispatcherProvider) {
    return new ChatRoomNavigatorFactory(module, routerProvider, chatRoomStateProvider, dispatcherProvider);
  }

  /**
   * chatRoomStateProvider and dispatcherProvider here are plain ChatRoomPlaceholder and
   * ScreenResultBus instances, already resolved by get(). A null router from the module raises
   * NullPointerException in checkNotNullFromProvides.
   */
  public static ChatRoomRouter provideInstance(ChatRoomModule module, HoleCiceroneRouter router,
      ChatRoomPlaceholder chatRoomStateProvider, ScreenResultBus dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideMessageMenuRouter(router, chatRoomStateProvider, dispatcherProvider));
  }
}
