/*
 * Injects three OnboardingFragment fields independently: a TransitionFragmentNavigator as
 * navigator, a NavigatorHolder as navigatorHolder, and the OnboardingPresenter. No setter depends
 * on another having run, and a null argument is stored as given.
 */
package com.solvovia.hole.screen.onboarding.flow;

import app.chatroom.navigation.TransitionFragmentNavigator;

import ru.terrakok.cicerone.NavigatorHolder;

public final class OnboardingFragmentMembersInjector {
  public static void injectDependency(OnboardingFragment instance,
      TransitionFragmentNavigator dependency) {
    instance.navigator = dependency;
  }

  public static void injectOtherDependency(OnboardingFragment instance,
      NavigatorHolder otherDependency) {
    instance.navigatorHolder = otherDependency;
  }

  public static void injectPresenter(
      OnboardingFragment instance, OnboardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
