/*
 * Sets a ProfileFragment's presenter to the given ProfilePresenter, unchecked.
 */
package com.solvovia.hole.screen.profile;

public final class ProfileFragmentMembersInjector {
  public static void injectPresenter(
      ProfileFragment instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
