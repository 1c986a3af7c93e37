/*
 * Binds a received text message row. bind() fetches five children through require(): the swipe
 * layout, the message container, the reply view, the message text and the time label. It keeps
 * them with the root, which getRoot() returns. Binding stops at the first child that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView;
import com.solvovia.hole.screen.chats.chatRoom.view.TimeSwipeLayout;

/**
 * View binding of item_chat_reply_text: a text message from the partner.
 */
public final class IncomingTextMessageBinding {
  private final LinearLayout rootView;

  public final TimeSwipeLayout swipeLayout;

  public final LinearLayout messageContainer;

  public final MessageReplyView replyView;

  public final AppCompatTextView incomingMessageText;

  public final TextView tvTime;

  private IncomingTextMessageBinding(LinearLayout rootView, TimeSwipeLayout swipeLayout,
      LinearLayout messageContainer, MessageReplyView replyView,
      AppCompatTextView incomingMessageText, TextView tvTime) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.messageContainer = messageContainer;
    this.replyView = replyView;
    this.incomingMessageText = incomingMessageText;
    this.tvTime = tvTime;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing view throws a NullPointerException that names its ID.
   */
  private static <T extends View> T require(View rootView, int id) {
    // The view type is inferred from the constructor parameter, so a mismatch shows up as a
    // ClassCastException in bind(), not in this method.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static IncomingTextMessageBinding bind(View rootView) {
    // The root is cast to LinearLayout before any lookup. The children are then required left to
    // right, so the earliest absent id in this list is the one named.
    return new IncomingTextMessageBinding((LinearLayout) rootView,
        require(rootView, R.id.swipeLayout), require(rootView, R.id.messageContainer),
        require(rootView, R.id.replyView), require(rootView, R.id.incomingMessageText),
        require(rootView, R.id.tvTime));
  }
}
