/*
 * Sets two IntroFragment fields from outside: its IntroPresenter and the Google Play services
 * GoogleSignInClient used for sign-in. Either setter may run first, and neither checks for null.
 */
package com.solvovia.hole.screen.intro;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.solvovia.hole.screen.intro.presentation.IntroPresenter;

public final class IntroFragmentMembersInjector {
  public static void injectPresenter(IntroFragment instance, IntroPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSignInClient(IntroFragment instance, GoogleSignInClient signInClient) {
    instance.signInClient = signInClient;
  }
}
