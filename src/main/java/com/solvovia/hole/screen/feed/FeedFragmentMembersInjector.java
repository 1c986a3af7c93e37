/*
 * Hands a FeedFragment its FeedPresenterFactory by writing it to the viewModelFactory field, with
 * no null check.
 */
package com.solvovia.hole.screen.feed;

import com.solvovia.hole.screen.feed.presentation.FeedPresenterFactory;

public final class FeedFragmentMembersInjector {
  public static void injectPresenter(
      FeedFragment instance, FeedPresenterFactory presenterFactory) {
    instance.viewModelFactory = presenterFactory;
  }
}
