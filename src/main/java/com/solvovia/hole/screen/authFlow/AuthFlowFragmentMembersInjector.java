package com.solvovia.hole.screen.authFlow;

import analytics.AuthFlowAnalytics;
import se.e_2;

/**
 * Each method assigns one fragment field without a null check. Note that authCiceroneNavigator
 * receives an AuthFlowAnalytics.
 */
public final class AuthFlowFragmentMembersInjector {
  public static void injectAuthCiceroneNavigator(AuthFlowFragment instance,
      AuthFlowAnalytics authCiceroneNavigator) {
    instance.authCiceroneNavigator = authCiceroneNavigator;
  }

  public static void injectNavigatorHolder(AuthFlowFragment instance,
      e_2 navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectPresenter(AuthFlowFragment instance, AuthFlowPresenter presenter) {
    instance.presenter = presenter;
  }
}
