/*
 * Puts the given TrialPresenter into a TrialFragment's presenter field, overwriting whatever was
 * there without checks.
 */
package com.solvovia.hole.screen.paygateFlow.trial;

import com.solvovia.paygate.trial.TrialPresenter;

public final class TrialFragmentMembersInjector {
  public static void injectPresenter(
      TrialFragment instance, TrialPresenter presenter) {
    instance.presenter = presenter;
  }
}
