package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * View binding of item_chat_empty: a row that shows nothing.
 */
public final class EmptyItemBinding {
  private final FrameLayout rootView;

  private EmptyItemBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static EmptyItemBinding bind(View rootView) {
    return new EmptyItemBinding((FrameLayout) rootView);
  }
}
