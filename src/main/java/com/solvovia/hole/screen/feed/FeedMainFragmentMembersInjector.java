/*
 * Writes a FeedMainViewModelFactory into a FeedMainFragment's viewModelFactory field, unchecked
 * and replacing any prior value.
 */
package com.solvovia.hole.screen.feed;

import com.solvovia.hole.screen.feed.presentation.FeedMainViewModelFactory;

public final class FeedMainFragmentMembersInjector {
  public static void injectPresenter(
      FeedMainFragment instance, FeedMainViewModelFactory presenter) {
    instance.viewModelFactory = presenter;
  }
}
