/*
 * Stores a given RouterPresenter into a BannedFragment's presenter field, unchecked, replacing any
 * earlier value.
 */
package com.solvovia.hole.screen.banned;

import app.presentation.RouterPresenter;

public final class BannedFragmentMembersInjector {
  public static void injectDependency(BannedFragment instance, RouterPresenter dependency) {
    instance.presenter = dependency;
  }
}
