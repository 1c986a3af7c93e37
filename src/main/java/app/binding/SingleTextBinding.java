/*
 * Binds a ConstraintLayout root and its single required TextView, notificationMessage, exposed as
 * titleText. bind throws a NullPointerException naming that id when the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class SingleTextBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  private SingleTextBinding(ConstraintLayout rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static SingleTextBinding bind(View rootView) {
    int id = R.id.notificationMessage;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast runs only after the child is found; a root that is not a ConstraintLayout then
    // throws ClassCastException.
    return new SingleTextBinding((ConstraintLayout) rootView, titleText);
  }
}
