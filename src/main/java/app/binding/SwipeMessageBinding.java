/*
 * Binds a layout whose root is a TimeSwipeLayout to three required children found by id, and also
 * stores the root as swipeContent. bind checks the ids in order and breaks to the error path at
 * the first null. There it throws a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.solvovia.common.view.CorneredViewGroup;
import com.solvovia.hole.R;
import com.solvovia.hole.common.view.UserMapView;
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView;
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout;

public final class SwipeMessageBinding {
  private final TimeSwipeLayout rootView;

  /**
   * Filled from incomingLocationContainer.
   */
  public final CorneredViewGroup replyContainer;

  public final UserMapView userMap;

  public final MessageReplyView replyView;

  public final TimeSwipeLayout swipeContent;

  public final TextView timeText;

  private SwipeMessageBinding(TimeSwipeLayout rootView, CorneredViewGroup replyContainer,
      UserMapView userMap, MessageReplyView replyView, TimeSwipeLayout swipeContent,
      TextView timeText) {
    this.rootView = rootView;
    this.replyContainer = replyContainer;
    this.userMap = userMap;
    this.replyView = replyView;
    this.swipeContent = swipeContent;
    this.timeText = timeText;
  }

  public TimeSwipeLayout getRootView() {
    return rootView;
  }

  public static SwipeMessageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.incomingLocationContainer;
      CorneredViewGroup replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.incomingLocationImage;
      UserMapView userMap = ViewBindings.findChildViewById(rootView, id);
      if (userMap == null) {
        break missingId;
      }

      id = R.id.replyView;
      MessageReplyView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      // Cast before the tvTime lookup, so a root of another class fails with ClassCastException
      // before the last child is checked.
      TimeSwipeLayout swipeContent = (TimeSwipeLayout) rootView;

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView and swipeContent reach the constructor as the same object.
      return new SwipeMessageBinding((TimeSwipeLayout) rootView, replyContainer, userMap, replyView,
          swipeContent, timeText);
    }
    // The cast step writes no id, so a missing tvTime is reported under its own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
