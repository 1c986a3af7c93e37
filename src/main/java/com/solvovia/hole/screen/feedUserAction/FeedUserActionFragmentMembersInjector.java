/*
 * Gives a FeedUserActionFragment its FeedReportPresenter by direct assignment to the presenter
 * field, with no null check.
 */
package com.solvovia.hole.screen.feedUserAction;

import com.solvovia.hole.screen.feedUserAction.presentation.FeedReportPresenter;

public final class FeedUserActionFragmentMembersInjector {
  public static void injectPresenter(
      FeedUserActionFragment instance, FeedReportPresenter presenter) {
    instance.presenter = presenter;
  }
}
