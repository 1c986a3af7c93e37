/*
 * Binds a chat list row whose root is a SwipeLayout holding a ConstraintLayout, two LinearLayouts,
 * two ImageViews, a plain View, three TextViews and a DottedTextView. bind resolves ten child ids
 * in a fixed order and throws naming the first one missing. The root itself is not looked up; it
 * is cast and stored twice, as the private root and as the public swipeView field. getRoot
 * therefore returns the same object as swipeView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvovia.common.view.DottedTextView;

import ru.rambler.libs.swipe_layout.SwipeLayout;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class SwipeItemBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Same object as rootView; it is set by casting the root, not by an id lookup.
   */
  @NonNull
  public final SwipeLayout swipeView;

  /**
   * Filled from chatListUnreadDot and looked up as a plain View, so its type is not checked.
   */
  @NonNull
  public final View actionView;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Filled from tvMessage; timeText takes tvTitleMain and previewText takes tvTitleSecond.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final DottedTextView dottedText;

  private SwipeItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout leftPanel,
      @NonNull ImageView avatarImage, @NonNull SwipeLayout swipeView, @NonNull View actionView,
      @NonNull LinearLayout rightPanel, @NonNull ImageView badgeImage, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView previewText,
      @NonNull DottedTextView dottedText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftPanel = leftPanel;
    this.avatarImage = avatarImage;
    this.swipeView = swipeView;
    this.actionView = actionView;
    this.rightPanel = rightPanel;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.previewText = previewText;
    this.dottedText = dottedText;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatListContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.chatListLeave;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.chatListPhoto;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a SwipeLayout fails with
      // ClassCastException after the first three children are found and before the rest are
      // checked.
      SwipeLayout swipeView = (SwipeLayout) rootView;

      id = R.id.chatListUnreadDot;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.photoMask;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvTitleMain;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTitleSecond;
      TextView previewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.typingProgress;
      DottedTextView dottedText = (DottedTextView) ViewBindings.findChildViewById(rootView, id);
      if (dottedText == null) {
        break missingId;
      }

      // The root is cast again for the first argument; after the earlier cast succeeds, this one
      // cannot fail.
      return new SwipeItemBinding((SwipeLayout) rootView, contentLayout, leftPanel, avatarImage,
          swipeView, actionView, rightPanel, badgeImage, nameText, timeText, previewText,
          dottedText);
    }
    // If every view but typingProgress is present, id still holds typingProgress here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
