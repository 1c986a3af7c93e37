/*
 * Binds a LinearLayout-rooted row to eight required child views found by resource id, two of them
 * ImageViews. bind walks the ids in the same order as the constructor parameters. It breaks out of
 * a labeled block at the first null and builds a NullPointerException from that id's resource
 * name. Only a full set reaches the private constructor. Callers reach the root through
 * getRootView and the children through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.solvovia.common.view.CorneredViewGroup;
import com.solvovia.hole.R;
import com.solvovia.hole.screen.chats.chatRoom.view.AttachmentProgressView;
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView;
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout;

public final class ImageAttachmentBinding {
  private final LinearLayout rootView;

  /**
   * Filled from messageStatus.
   */
  public final TextView titleText;

  public final CorneredViewGroup avatarContainer;

  public final ImageView imageView;

  /**
   * Filled from outgoingPhotoVerified; imageView comes from outgoingPhotoImage.
   */
  public final ImageView thumbView;

  public final AttachmentProgressView progressView;

  public final MessageReplyView replyView;

  public final TimeSwipeLayout timeSwipeLayout;

  public final TextView timeText;

  private ImageAttachmentBinding(LinearLayout rootView, TextView titleText,
      CorneredViewGroup avatarContainer, ImageView imageView, ImageView thumbView,
      AttachmentProgressView progressView, MessageReplyView replyView,
      TimeSwipeLayout timeSwipeLayout, TextView timeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatarContainer = avatarContainer;
    this.imageView = imageView;
    this.thumbView = thumbView;
    this.progressView = progressView;
    this.replyView = replyView;
    this.timeSwipeLayout = timeSwipeLayout;
    this.timeText = timeText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ImageAttachmentBinding bind(View rootView) {
    int id;
    // The order matters only for the error. When several views are missing, the message names the
    // first one in this sequence, for example messageStatus before tvTime.
    missingId: {
      id = R.id.messageStatus;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.outgoingPhotoContainer;
      CorneredViewGroup avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.outgoingPhotoImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Both image lookups are cast to ImageView, so any ImageView subclass under these ids is
      // accepted.
      id = R.id.outgoingPhotoVerified;
      ImageView thumbView = ViewBindings.findChildViewById(rootView, id);
      if (thumbView == null) {
        break missingId;
      }

      id = R.id.outgoingSendingProgress;
      AttachmentProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.replyView;
      MessageReplyView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      TimeSwipeLayout timeSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSwipeLayout == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a root of another type raises
      // ClassCastException only after all lookups succeed.
      return new ImageAttachmentBinding((LinearLayout) rootView, titleText, avatarContainer,
          imageView, thumbView, progressView, replyView, timeSwipeLayout, timeText);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
