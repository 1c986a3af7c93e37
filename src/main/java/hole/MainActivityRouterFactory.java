/*
 * Turns the MainActivity into a TransitionFragmentNavigator by calling OnboardingModule.navigator
 * with it. get() fetches the activity from its provider on each call, so the navigator is built
 * for whatever activity that provider currently returns. The static provideMainRouter does the
 * same with an activity already in hand and rejects a null module result through Dagger's
 * checkNotNull.
 */
package hole;

import app.chatroom.navigation.TransitionFragmentNavigator;
import com.solvovia.hole.screen.main.MainActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityRouterFactory implements Factory<TransitionFragmentNavigator> {
  private final OnboardingModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityRouterFactory(OnboardingModule module,
      Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public TransitionFragmentNavigator get() {
    return provideMainRouter(module, activityProvider.get());
  }

  public static MainActivityRouterFactory create(OnboardingModule module,
      Provider<MainActivity> activityProvider) {
    return new MainActivityRouterFactory(module, activityProvider);
  }

  public static TransitionFragmentNavigator provideMainRouter(OnboardingModule instance,
      MainActivity activity) {
    return Preconditions.checkNotNull(instance.navigator(activity));
  }
}
