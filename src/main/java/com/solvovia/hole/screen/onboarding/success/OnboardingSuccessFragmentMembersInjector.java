/*
 * Writes an OnboardingSuccessPresenter, taken from the com.solvovia.onboarding.success package,
 * into an OnboardingSuccessFragment's presenter field without checking it.
 */
package com.solvovia.hole.screen.onboarding.success;

import com.solvovia.onboarding.success.OnboardingSuccessPresenter;

public final class OnboardingSuccessFragmentMembersInjector {
  public static void injectPresenter(
      OnboardingSuccessFragment instance, OnboardingSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
