/*
 * Populates a MainActivity with three collaborators through separate static setters: a
 * NavigatorHolder into navigationHolder, a FragmentTransitionNavigator into navigator, and its
 * MainPresenter. The setters do not depend on each other and store their arguments unchecked.
 */
package com.solvovia.hole.screen.main;

import com.solvovia.hole.navigation.FragmentTransitionNavigator;

import ru.terrakok.cicerone.NavigatorHolder;

public final class MainActivityMembersInjector {
  public static void injectDependency(MainActivity instance, NavigatorHolder dependency) {
    instance.navigationHolder = dependency;
  }

  public static void injectNavigation(
      MainActivity instance, FragmentTransitionNavigator navigation) {
    instance.navigator = navigation;
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
