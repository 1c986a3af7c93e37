package com.solvovia.hole.screen.authFlow;

import navigation.DefaultNavigator;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Each method assigns one fragment field without a null check. Note that authCiceroneNavigator
 * receives a DefaultNavigator.
 */
public final class AuthFlowFragmentMembersInjector {
  public static void injectAuthCiceroneNavigator(AuthFlowFragment instance,
      DefaultNavigator authCiceroneNavigator) {
    instance.authCiceroneNavigator = authCiceroneNavigator;
  }

  public static void injectNavigatorHolder(AuthFlowFragment instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectPresenter(AuthFlowFragment instance, AuthFlowPresenter presenter) {
    instance.presenter = presenter;
  }
}
