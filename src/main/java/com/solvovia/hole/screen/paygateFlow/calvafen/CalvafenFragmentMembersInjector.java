/*
 * Gives a CalvafenFragment its CalvafenPresenter by plain field assignment, replacing any earlier
 * presenter.
 */
package com.solvovia.hole.screen.paygateFlow.calvafen;

import com.solvovia.paygate.calvafen.CalvafenPresenter;

public final class CalvafenFragmentMembersInjector {
  public static void injectPresenter(
      CalvafenFragment instance, CalvafenPresenter presenter) {
    instance.presenter = presenter;
  }
}
