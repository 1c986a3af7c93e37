/*
 * Binds a ConstraintLayout root holding a TextView found by id btnReport, exposed as titleText,
 * and an ImageView found by id userPhoto, exposed as iconImage. bind checks them in that order and
 * throws naming the first id missing. The root cast runs only after both lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class TextIconBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  private TextIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnReport;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // userPhoto is also looked up by ImageGroupBinding; each bind searches only below the root
      // it is handed, so the two do not interfere.
      id = R.id.userPhoto;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new TextIconBinding((ConstraintLayout) rootView, titleText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
