/*
 * Equips a PayGateFlowFragment with a NavigatorHolder, a PaygateTransitionAdapter held as its flow
 * navigator, and a PayGateFlowPresenter. Each static setter writes exactly one field and requires
 * no other setter to run first. No argument is checked for null.
 */
package com.solvovia.hole.screen.paygateFlow.flow;

import paygate.transition.PaygateTransitionAdapter;

import ru.terrakok.cicerone.NavigatorHolder;

public final class PayGateFlowFragmentMembersInjector {
  public static void injectDependency(PayGateFlowFragment instance,
      NavigatorHolder dependency) {
    instance.navigatorHolder = dependency;
  }

  public static void injectOtherDependency(PayGateFlowFragment instance,
      PaygateTransitionAdapter otherDependency) {
    // The PaygateTransitionAdapter is stored in the payGateFlowCiceroneNavigator field.
    instance.payGateFlowCiceroneNavigator = otherDependency;
  }

  public static void injectPresenter(PayGateFlowFragment instance,
      PayGateFlowPresenter presenter) {
    instance.presenter = presenter;
  }
}
