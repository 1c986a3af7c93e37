/*
 * Wraps a view that is itself the feed empty-state view; bind does no child lookups and only
 * rejects null before casting.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.solvovia.hole.screen.feed.view.FeedEmptyView;

public final class FeedEmptyBinding {
  @NonNull
  private final FeedEmptyView rootView;

  private FeedEmptyBinding(@NonNull FeedEmptyView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FeedEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeedEmptyBinding((FeedEmptyView) rootView);
  }
}
