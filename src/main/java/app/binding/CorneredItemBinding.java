/*
 * Binds the five children of the message reply layout, which is inflated directly into a
 * caller-supplied parent. inflate adds the layout's views to parent and then binds parent itself,
 * so the parent acts as the root and the lookups search its children. bind resolves
 * photoContainer, photoView, replyIcon, replyText and verticalDivider in that order, and throws
 * naming the first one missing. The root is kept as a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvovia.common.view.CorneredViewGroup;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class CorneredItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CorneredViewGroup cardGroup;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final View overlay;

  private CorneredItemBinding(@NonNull View rootView, @NonNull CorneredViewGroup cardGroup,
      @NonNull ImageView startIcon, @NonNull ImageView endIcon,
      @NonNull AppCompatTextView messageText, @NonNull View overlay) {
    this.rootView = rootView;
    this.cardGroup = cardGroup;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.messageText = messageText;
    this.overlay = overlay;
  }

  @NonNull
  public static CorneredItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is ignored because parent is
    // handed to bind directly.
    inflater.inflate(R.layout.layout_message_reply, parent);
    // Because parent is bound rather than an inflated root, any children parent already held are
    // searched too, and the first child in order carrying a matching id wins.
    return bind(parent);
  }

  @NonNull
  public static CorneredItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoContainer;
      CorneredViewGroup cardGroup = (CorneredViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.replyIcon;
      ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.replyText;
      AppCompatTextView messageText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View that contains all five ids is accepted.
      return new CorneredItemBinding(rootView, cardGroup, startIcon, endIcon, messageText, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
