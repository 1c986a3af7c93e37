/*
 * Binds a LinearLayout-rooted message row to seven required child views looked up by resource id
 * and kept in public final fields. The static bind method tries the ids in a fixed order inside a
 * labeled block. The first lookup that returns null breaks out, and the id left in the shared
 * local becomes the resource name in the thrown exception. The private constructor runs only when
 * every lookup succeeds, so a built instance never holds a null view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.solvovia.common.view.CorneredViewGroup;
import com.solvovia.hole.R;
import com.solvovia.hole.common.view.UserMapView;
import com.solvovia.hole.screen.chats.chatRoom.view.AttachmentProgressView;
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView;
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout;

public final class AttachmentMessageBinding {
  private final LinearLayout rootView;

  /**
   * Filled from the child with id messageStatus.
   */
  public final TextView titleText;

  public final CorneredViewGroup avatarContainer;

  /**
   * Filled from outgoingLocationImage; the lookup result is cast to UserMapView, so a view of
   * another class under that id fails with ClassCastException.
   */
  public final UserMapView userMap;

  public final AttachmentProgressView progressView;

  public final MessageReplyView replyView;

  public final TimeSwipeLayout timeSwipeLayout;

  public final TextView timeText;

  private AttachmentMessageBinding(LinearLayout rootView, TextView titleText,
      CorneredViewGroup avatarContainer, UserMapView userMap, AttachmentProgressView progressView,
      MessageReplyView replyView, TimeSwipeLayout timeSwipeLayout, TextView timeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatarContainer = avatarContainer;
    this.userMap = userMap;
    this.progressView = progressView;
    this.replyView = replyView;
    this.timeSwipeLayout = timeSwipeLayout;
    this.timeText = timeText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static AttachmentMessageBinding bind(View rootView) {
    int id;
    // Each step writes id before its lookup, so after any break the local still holds the id of
    // the view that was absent.
    missingId: {
      id = R.id.messageStatus;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.outgoingLocationContainer;
      CorneredViewGroup avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.outgoingLocationImage;
      UserMapView userMap = ViewBindings.findChildViewById(rootView, id);
      if (userMap == null) {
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

      // The root cast requires a LinearLayout root; any other root throws ClassCastException even
      // though every child was found.
      return new AttachmentMessageBinding((LinearLayout) rootView, titleText, avatarContainer,
          userMap, progressView, replyView, timeSwipeLayout, timeText);
    }
    // Example: if outgoingSendingProgress is absent, id still holds that id here, and the message
    // ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
