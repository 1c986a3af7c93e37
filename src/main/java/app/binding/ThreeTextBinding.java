/*
 * Binds a ConstraintLayout root to three required TextViews found by resource id. bind checks them
 * in order and throws a NullPointerException naming the first missing id; otherwise it builds the
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class ThreeTextBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from approveRequest; subtitleText comes from declineRequest and timeText from
   * requestReceivedMessage.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView timeText;

  private ThreeTextBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
      TextView timeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ThreeTextBinding bind(View rootView) {
    int id;
    // If both declineRequest and requestReceivedMessage are absent, the break at declineRequest
    // ends the search, so only that id is named.
    missingId: {
      id = R.id.approveRequest;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.declineRequest;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.requestReceivedMessage;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child was found.
      return new ThreeTextBinding((ConstraintLayout) rootView, titleText, subtitleText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
