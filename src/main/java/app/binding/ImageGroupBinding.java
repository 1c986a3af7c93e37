/*
 * Binds a ConstraintLayout root holding four ImageViews and one TextView. bind looks up userChat,
 * userDismiss, userDistance, userLike and userPhoto in that order, mapping them to firstImage,
 * secondImage, counterText, thirdImage and fourthImage. It throws naming the first id not found,
 * and casts the root to ConstraintLayout only after all five lookups succeed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class ImageGroupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Filled from userDistance, the only TextView among the five lookups.
   */
  @NonNull
  public final TextView counterText;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Filled from userPhoto, the last id checked, so a layout missing it fails only after the other
   * four lookups succeed.
   */
  @NonNull
  public final ImageView fourthImage;

  private ImageGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView counterText,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.counterText = counterText;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userChat;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.userDismiss;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.userDistance;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.userLike;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      // The arguments follow the lookup order, and the constructor stores each in the field of the
      // same name.
      return new ImageGroupBinding((ConstraintLayout) rootView, firstImage, secondImage,
          counterText, thirdImage, fourthImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
