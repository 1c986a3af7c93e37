/*
 * Binds a ConstraintLayout root to two required TextViews: date as titleText and emptyMessage as
 * subtitleText. bind throws a NullPointerException naming the first id that is not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class TwoTextBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  private TwoTextBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static TwoTextBinding bind(View rootView) {
    int id;
    // A break leaves the block with id set to the failed lookup. For example, a missing
    // emptyMessage is reported by that name because date was already found.
    missingId: {
      id = R.id.date;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type raises ClassCastException only after
      // both children were found.
      return new TwoTextBinding((ConstraintLayout) rootView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
