/*
 * Wires a MainFlowFragment with three navigator and holder pairs plus its presenter, using one
 * static setter per field. The pairs are bottom sheet (SettingsNavigator), flow (DefaultNavigator)
 * and overlay (OnboardingNavigator), and each navigator sits beside its own NavigatorHolder field.
 * Each setter writes one field and relies on no other call.
 */
package com.solvovia.hole.screen.mainFlow;

import navigation.DefaultNavigator;
import navigation.OnboardingNavigator;
import navigation.SettingsNavigator;

import ru.terrakok.cicerone.NavigatorHolder;

public final class MainFlowFragmentMembersInjector {
  public static void injectFirstDependency(MainFlowFragment instance,
      SettingsNavigator firstDependency) {
    instance.bottomSheetCiceroneNavigator = firstDependency;
  }

  /**
   * The second, fourth and sixth setters all take a NavigatorHolder, so only the method chosen
   * decides which holder field is filled. A call to the wrong ordinal still compiles.
   */
  public static void injectSecondDependency(MainFlowFragment instance,
      NavigatorHolder secondDependency) {
    instance.bottomSheetNavigatorHolder = secondDependency;
  }

  public static void injectThirdDependency(MainFlowFragment instance,
      DefaultNavigator thirdDependency) {
    instance.flowCiceroneNavigator = thirdDependency;
  }

  public static void injectFourthDependency(MainFlowFragment instance,
      NavigatorHolder fourthDependency) {
    instance.flowNavigatorHolder = fourthDependency;
  }

  public static void injectFifthDependency(MainFlowFragment instance,
      OnboardingNavigator fifthDependency) {
    instance.overlayCiceroneNavigator = fifthDependency;
  }

  public static void injectSixthDependency(MainFlowFragment instance,
      NavigatorHolder sixthDependency) {
    instance.overlayNavigatorHolder = sixthDependency;
  }

  public static void injectPresenter(MainFlowFragment instance, MainFlowPresenter presenter) {
    instance.presenter = presenter;
  }
}
