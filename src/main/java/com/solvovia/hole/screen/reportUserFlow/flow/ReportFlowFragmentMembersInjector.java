/*
 * Fills a ReportFlowFragment's NavigatorHolder, presenter and TransitionAwareNavigator fields, one
 * static setter for each. The navigator goes into reportFlowNavigator. The setters are declared in
 * the order holder, presenter, navigator, but nothing forces that call order, and arguments are
 * stored unchecked.
 */
package com.solvovia.hole.screen.reportUserFlow.flow;

import app.reportflow.navigation.TransitionAwareNavigator;

import ru.terrakok.cicerone.NavigatorHolder;

public final class ReportFlowFragmentMembersInjector {
  public static void injectDependency(ReportFlowFragment instance,
      NavigatorHolder dependency) {
    instance.navigatorHolder = dependency;
  }

  public static void injectPresenter(ReportFlowFragment instance,
      ReportFlowPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOtherDependency(ReportFlowFragment instance,
      TransitionAwareNavigator otherDependency) {
    instance.reportFlowNavigator = otherDependency;
  }
}
