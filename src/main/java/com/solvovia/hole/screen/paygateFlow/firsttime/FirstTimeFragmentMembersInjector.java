/*
 * Gives a FirstTimeFragment its FirstTimePresenter by plain field assignment and stores a null
 * argument unchanged.
 */
package com.solvovia.hole.screen.paygateFlow.firsttime;

import com.solvovia.paygate.firsttime.FirstTimePresenter;

public final class FirstTimeFragmentMembersInjector {
  public static void injectPresenter(
      FirstTimeFragment instance, FirstTimePresenter presenter) {
    instance.presenter = presenter;
  }
}
