/*
 * Builds a Cicerone Navigator for the chat room by handing a MainActivity and a ChatRoomFragment
 * to ChatRoomModule.provideNavigator. get() resolves both providers and then delegates to the
 * static provideInstance, which rejects a null module result.
 */
package app.chatroom.di;

import com.solvovia.hole.screen.chats.chatRoom.ChatRoomFragment;
import com.solvovia.hole.screen.main.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityFragmentBoundFactory implements Factory<ru.terrakok.cicerone.Navigator> {
  private final ChatRoomModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<ChatRoomFragment> fragmentProvider;

  public ActivityFragmentBoundFactory(ChatRoomModule module,
      Provider<MainActivity> activityProvider, Provider<ChatRoomFragment> fragmentProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Calls the activity provider before the fragment provider, following Java's left-to-right
   * argument order. The factory keeps no result, so every call asks both providers and the module
   * again.
   */
  @Override
  public ru.terrakok.cicerone.Navigator get() {
    return provideInstance(module, activityProvider.get(), fragmentProvider.get());
  }

  public static ru.terrakok.cicerone.Navigator provideInstance(ChatRoomModule module, MainActivity activity,
      ChatRoomFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(activity, fragment));
  }

  public static ActivityFragmentBoundFactory create(ChatRoomModule module,
      Provider<MainActivity> activityProvider, Provider<ChatRoomFragment> fragmentProvider) {
    return new ActivityFragmentBoundFactory(module, activityProvider, fragmentProvider);
  }
}
