/*
 * Binds a LinearLayout-rooted reply row. bind looks up six required children by id in a fixed
 * order. It stops at the first missing one with a NullPointerException naming it. Otherwise it
 * passes all six children and the cast root to the private constructor. The fields are final and
 * set once, so a binding reflects the views found at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.solvovia.common.view.CorneredViewGroup;
import com.solvovia.hole.R;
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView;
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout;

public final class ChatReplyBinding {
  private final LinearLayout rootView;

  public final TextView messageStatus;

  /**
   * Filled from outgoingDestroyedContainer.
   */
  public final CorneredViewGroup replyContainer;

  public final AppCompatTextView outgoingDestroyedMessageText;

  public final MessageReplyView replyView;

  public final TimeSwipeLayout timeSwipeLayout;

  public final TextView tvTime;

  private ChatReplyBinding(LinearLayout rootView, TextView messageStatus,
      CorneredViewGroup replyContainer, AppCompatTextView outgoingDestroyedMessageText,
      MessageReplyView replyView, TimeSwipeLayout timeSwipeLayout, TextView tvTime) {
    this.rootView = rootView;
    this.messageStatus = messageStatus;
    this.replyContainer = replyContainer;
    this.outgoingDestroyedMessageText = outgoingDestroyedMessageText;
    this.replyView = replyView;
    this.timeSwipeLayout = timeSwipeLayout;
    this.tvTime = tvTime;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ChatReplyBinding bind(View rootView) {
    int id;
    // A break skips the constructor and lands on the error path, with id holding the id that was
    // tried last.
    missingId: {
      id = R.id.messageStatus;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.outgoingDestroyedContainer;
      CorneredViewGroup replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.outgoingDestroyedMessageText;
      // The lookup result is cast to AppCompatTextView, so a view under this id that is not one
      // fails with ClassCastException rather than the missing-view error.
      AppCompatTextView outgoingDestroyedMessageText = ViewBindings.findChildViewById(rootView, id);
      if (outgoingDestroyedMessageText == null) {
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
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all six children were found.
      return new ChatReplyBinding((LinearLayout) rootView, messageStatus, replyContainer,
          outgoingDestroyedMessageText, replyView, timeSwipeLayout, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
