/*
 * Assigns a HoleOnboardingLocationPresenter to an OnboardingLocationFragment's presenter field,
 * with no null check.
 */
package com.solvovia.hole.screen.onboarding.location;

public final class OnboardingLocationFragmentMembersInjector {
  public static void injectPresenter(OnboardingLocationFragment instance, HoleOnboardingLocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
