/*
 * Binds a FrameLayout root and its one required TextView, requestMessage, exposed as titleText.
 * bind throws a NullPointerException naming that id when the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class FrameTextBinding2 {
  private final FrameLayout rootView;

  public final TextView titleText;

  private FrameTextBinding2(FrameLayout rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static FrameTextBinding2 bind(View rootView) {
    int id = R.id.requestMessage;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup no labeled block is needed, so the error is raised in place.
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FrameTextBinding2((FrameLayout) rootView, titleText);
  }
}
