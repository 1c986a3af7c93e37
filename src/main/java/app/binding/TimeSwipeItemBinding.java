/*
 * Binds a chat message row whose root is a TimeSwipeLayout holding a CorneredViewGroup, an
 * AppCompatTextView, a MessageReplyView and a time TextView. bind looks up four child ids in order
 * and throws naming the first one missing. It stores the root twice, privately and as the public
 * swipeView field, so getRoot and swipeView return the same object.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.solvovia.common.view.CorneredViewGroup;
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView;
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class TimeSwipeItemBinding {
  @NonNull
  private final TimeSwipeLayout rootView;

  @NonNull
  public final CorneredViewGroup cardGroup;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final MessageReplyView replyView;

  @NonNull
  public final TimeSwipeLayout swipeView;

  @NonNull
  public final TextView timeText;

  private TimeSwipeItemBinding(@NonNull TimeSwipeLayout rootView,
      @NonNull CorneredViewGroup cardGroup, @NonNull AppCompatTextView messageText,
      @NonNull MessageReplyView replyView, @NonNull TimeSwipeLayout swipeView,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.cardGroup = cardGroup;
    this.messageText = messageText;
    this.replyView = replyView;
    this.swipeView = swipeView;
    this.timeText = timeText;
  }

  @NonNull
  public TimeSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSwipeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incomingDestroyedContainer;
      CorneredViewGroup cardGroup = (CorneredViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.incomingDestroyedMessageText;
      AppCompatTextView messageText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The same id name is used by ChatInputBinding; lookups are scoped to the root passed in, so
      // each binding finds its own view.
      id = R.id.replyView;
      MessageReplyView replyView = (MessageReplyView) ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      // The cast sits after the replyView lookup, so a root of another type fails with
      // ClassCastException once the first three children are found, before tvTime is checked.
      TimeSwipeLayout swipeView = (TimeSwipeLayout) rootView;

      id = R.id.tvTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new TimeSwipeItemBinding((TimeSwipeLayout) rootView, cardGroup, messageText, replyView,
          swipeView, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
