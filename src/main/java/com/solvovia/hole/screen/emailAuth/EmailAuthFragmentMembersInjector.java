/*
 * Sets an EmailAuthFragment's presenter to the given EmailAuthPresenterImpl, overwriting any
 * earlier value.
 */
package com.solvovia.hole.screen.emailAuth;

public final class EmailAuthFragmentMembersInjector {
  public static void injectPresenter(EmailAuthFragment instance, EmailAuthPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
