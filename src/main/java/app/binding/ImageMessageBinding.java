/*
 * Binds a layout whose root is itself a TimeSwipeLayout to five required children found by id. The
 * root is exposed twice: through getRootView and as the swipeContent field. bind stops at the
 * first missing child and throws a NullPointerException naming its resource. If every child is
 * present, it passes them to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.solvovia.common.view.CorneredViewGroup;
import com.solvovia.hole.R;
import com.solvovia.hole.screen.chats.chatRoom.view.AttachmentProgressView;
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView;
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout;

public final class ImageMessageBinding {
  private final TimeSwipeLayout rootView;

  public final CorneredViewGroup avatarContainer;

  public final ImageView imageView;

  public final ImageView thumbView;

  public final AttachmentProgressView progressView;

  public final MessageReplyView replyView;

  /**
   * Same object as rootView; no lookup is made for it.
   */
  public final TimeSwipeLayout swipeContent;

  public final TextView timeText;

  private ImageMessageBinding(TimeSwipeLayout rootView, CorneredViewGroup avatarContainer,
      ImageView imageView, ImageView thumbView, AttachmentProgressView progressView,
      MessageReplyView replyView, TimeSwipeLayout swipeContent, TextView timeText) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.imageView = imageView;
    this.thumbView = thumbView;
    this.progressView = progressView;
    this.replyView = replyView;
    this.swipeContent = swipeContent;
    this.timeText = timeText;
  }

  public TimeSwipeLayout getRootView() {
    return rootView;
  }

  public static ImageMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.incomingPhotoContainer;
      CorneredViewGroup avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.incomingPhotoImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.incomingPhotoVerified;
      ImageView thumbView = ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      id = R.id.incomingSendingProgress;
      AttachmentProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.replyView;
      MessageReplyView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      // The root is cast here, before the tvTime lookup. A root that is not a TimeSwipeLayout
      // therefore fails with ClassCastException, even when tvTime is also missing.
      TimeSwipeLayout swipeContent = (TimeSwipeLayout) rootView;

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This cast repeats the one made for swipeContent and cannot fail once that one has passed.
      return new ImageMessageBinding((TimeSwipeLayout) rootView, avatarContainer, imageView,
          thumbView, progressView, replyView, swipeContent, timeText);
    }
    // Example: if incomingSendingProgress is absent, the break at that step leaves id holding it,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
