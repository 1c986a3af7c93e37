/*
 * Holds typed references to the chat input layout's child views, so callers can reach them without
 * repeated lookups. inflate builds the layout from R.layout.layout_chat_input, optionally adds it
 * to a parent, and passes the new root to bind. bind resolves each required child by id in a fixed
 * order. It either returns a fully populated instance or throws, naming the first id it could not
 * find. The references are final once constructed, and getRoot returns the outer FrameLayout that
 * the children were found under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvovia.common.view.NoCopyPasteEditText;
import com.solvovia.hole.screen.chats.chatRoom.view.MessageReplyView;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

public final class ChatInputBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id attachment; each public field takes the id used in its matching
   * step of bind, not an id spelled like the field.
   */
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the view with id inputContainer, while the inputContainer field below takes
   * replyPanel; check bind before renaming or swapping either one.
   */
  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final NoCopyPasteEditText messageInput;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final MessageReplyView replyView;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Filled from textPanel, the last id bind checks, so this view is only looked up once all ten
   * others are found.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private ChatInputBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView titleText,
      @NonNull LinearLayout replyContainer, @NonNull View divider,
      @NonNull NoCopyPasteEditText messageInput, @NonNull LinearLayout inputContainer,
      @NonNull MessageReplyView replyView, @NonNull ImageView sendButton,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.replyContainer = replyContainer;
    this.divider = divider;
    this.messageInput = messageInput;
    this.inputContainer = inputContainer;
    this.replyView = replyView;
    this.sendButton = sendButton;
    this.contentFrame = contentFrame;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout params; attaching
    // is done separately so that bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_chat_input, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it holds exactly the id that was missing.
    int id;
    // Each successful lookup falls through to the return inside this block; any null result breaks
    // out to the error path below and skips the remaining lookups.
    missingId: {
      id = R.id.attachment;
      // findChildViewById searches the root's children and their descendants, so an id on the root
      // itself is not matched.
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.cancelReply;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.inactiveStatus;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout replyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.inputDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.messageInput;
      NoCopyPasteEditText messageInput =
          (NoCopyPasteEditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.replyPanel;
      LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.replyView;
      MessageReplyView replyView = (MessageReplyView) ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView sendButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendIconContainer;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.textPanel;
      ConstraintLayout containerLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout and runs only after all eleven
      // children are found; any other root type fails here with ClassCastException.
      return new ChatInputBinding((FrameLayout) rootView, leftIcon, rightIcon, titleText,
          replyContainer, divider, messageInput, inputContainer, replyView, sendButton,
          contentFrame, containerLayout);
    }
    // getResourceName turns the stored id into its package:type/entry name. For example, if
    // attachment is found but cancelReply is not, the message names cancelReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
