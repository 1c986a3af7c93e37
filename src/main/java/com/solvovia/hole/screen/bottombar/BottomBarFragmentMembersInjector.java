/*
 * Writes the supplied BottomBarPresenter into a BottomBarFragment's presenter field, storing a
 * null argument as is.
 */
package com.solvovia.hole.screen.bottombar;

import com.solvovia.bottombar.BottomBarPresenter;

public final class BottomBarFragmentMembersInjector {
  public static void injectPresenter(
      BottomBarFragment instance, BottomBarPresenter presenter) {
    instance.presenter = presenter;
  }
}
