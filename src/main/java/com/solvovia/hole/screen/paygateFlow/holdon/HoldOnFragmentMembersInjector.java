/*
 * Stores a HoldOnPresenter in a HoldOnFragment's presenter field, replacing any previous value
 * without checks.
 */
package com.solvovia.hole.screen.paygateFlow.holdon;

import com.solvovia.paygate.holdon.HoldOnPresenter;

public final class HoldOnFragmentMembersInjector {
  public static void injectPresenter(
      HoldOnFragment instance, HoldOnPresenter presenter) {
    instance.presenter = presenter;
  }
}
