/*
 * Binds a ConstraintLayout root with two children: the view with id anchor as divider and the
 * TextView tvFeedEndDescription as labelText. bind looks them up in that order and throws naming
 * the first id missing. It casts the root only after both lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class DividerTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  private DividerTextBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchor;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvFeedEndDescription;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException even when both
      // children exist.
      return new DividerTextBinding((ConstraintLayout) rootView, divider, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
