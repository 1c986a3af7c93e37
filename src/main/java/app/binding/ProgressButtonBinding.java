/*
 * Binds a ConstraintLayout root holding a ProgressButton and a caption TextView, found by ids
 * unpublishedButton and unpublishedText. bind checks them in that order, so when both are absent
 * the error names unpublishedButton. The root is cast only after both lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvovia.hole.common.view.ProgressButton;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class ProgressButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton submitButton;

  @NonNull
  public final TextView captionText;

  private ProgressButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton submitButton, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.captionText = captionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unpublishedButton;
      // Cast to ProgressButton; a view of another type under this id fails with ClassCastException
      // rather than with the missing-view error.
      ProgressButton submitButton = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.unpublishedText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ProgressButtonBinding((ConstraintLayout) rootView, submitButton, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
