/*
 * Binds a sent text message row. bind() fetches seven children through require(): the swipe
 * layout, the content layout, the message container, the reply view, the message text, the time
 * label and the delivery status label. It keeps them with the root, which getRoot() returns.
 * Binding stops at the first absent child, so no partially filled binding is built.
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
 * View binding of item_chat_outgoing_text: a text message of the current user, with its status.
 */
public final class OutgoingTextMessageBinding {
  private final LinearLayout rootView;

  public final TimeSwipeLayout swipeLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout messageContainer;

  public final MessageReplyView replyView;

  public final AppCompatTextView outgoingMessageText;

  public final TextView tvTime;

  public final TextView messageStatus;

  private OutgoingTextMessageBinding(LinearLayout rootView, TimeSwipeLayout swipeLayout,
      LinearLayout contentLayout, LinearLayout messageContainer, MessageReplyView replyView,
      AppCompatTextView outgoingMessageText, TextView tvTime, TextView messageStatus) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.contentLayout = contentLayout;
    this.messageContainer = messageContainer;
    this.replyView = replyView;
    this.outgoingMessageText = outgoingMessageText;
    this.tvTime = tvTime;
    this.messageStatus = messageStatus;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A missing view throws a NullPointerException that names its ID.
   */
  private static <T extends View> T require(View rootView, int id) {
    // The generic return type comes from the call site, so a view of an unexpected class passes
    // this check and fails when bind() hands it to the constructor.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static OutgoingTextMessageBinding bind(View rootView) {
    // Arguments are evaluated left to right. A root that is not a LinearLayout fails before any
    // lookup. After that, the first missing id in this order is reported; for example, with both
    // contentLayout and messageStatus absent, the error names contentLayout.
    return new OutgoingTextMessageBinding((LinearLayout) rootView,
        require(rootView, R.id.swipeLayout), require(rootView, R.id.contentLayout),
        require(rootView, R.id.messageContainer), require(rootView, R.id.replyView),
        require(rootView, R.id.outgoingMessageText), require(rootView, R.id.tvTime),
        require(rootView, R.id.messageStatus));
  }
}
