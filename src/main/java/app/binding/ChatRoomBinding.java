/*
 * Gives the chat room screen typed fields for its views. inflate() builds the layout, attaches it
 * to the parent if asked, and passes the root to bind(). bind() fetches each required child
 * through require() and stores them with the root in one final-field holder. A missing view ends
 * binding before the constructor runs, so a caller never receives a binding with some fields
 * unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.solvovia.common.view.KeyboardContainer;
import com.solvovia.hole.R;
import com.solvovia.hole.common.view.BlockView;
import com.solvovia.hole.screen.chats.chatRoom.view.ChatImageDetailsView;
import com.solvovia.hole.screen.chats.chatRoom.view.ChatPartnerView;
import com.solvovia.hole.screen.chats.chatRoom.view.input.ChatInputPanel;
import com.solvovia.hole.screen.chats.chatRoom.view.toolbar.ChatToolbar;

/**
 * View binding of chat_room, the chat room screen.
 */
public final class ChatRoomBinding {
  private final FrameLayout rootView;

  public final KeyboardContainer keyboardContainer;

  public final ChatToolbar toolbar;

  public final RecyclerView messagesList;

  public final View emptyStateProgressBar;

  public final BlockView blockView;

  public final View toolbarEditingOverlay;

  public final View requestContainer;

  public final TextView requestButton;

  public final ChatInputPanel chatInputPanel;

  public final ChatPartnerView partnerDetails;

  public final ChatImageDetailsView imageDetails;

  private ChatRoomBinding(FrameLayout rootView, KeyboardContainer keyboardContainer,
      ChatToolbar toolbar, RecyclerView messagesList, View emptyStateProgressBar,
      BlockView blockView, View toolbarEditingOverlay, View requestContainer,
      TextView requestButton, ChatInputPanel chatInputPanel, ChatPartnerView partnerDetails,
      ChatImageDetailsView imageDetails) {
    this.rootView = rootView;
    this.keyboardContainer = keyboardContainer;
    this.toolbar = toolbar;
    this.messagesList = messagesList;
    this.emptyStateProgressBar = emptyStateProgressBar;
    this.blockView = blockView;
    this.toolbarEditingOverlay = toolbarEditingOverlay;
    this.requestContainer = requestContainer;
    this.requestButton = requestButton;
    this.chatInputPanel = chatInputPanel;
    this.partnerDetails = partnerDetails;
    this.imageDetails = imageDetails;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ChatRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means the returned view is
    // the layout's own root. With attach set to true, inflate would return the parent instead, and
    // bind() casts the root to FrameLayout.
    View root = inflater.inflate(R.layout.chat_room, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view throws a NullPointerException that names its ID.
   */
  private static <T extends View> T require(View rootView, int id) {
    // The result type is inferred at the call site, so a view of the wrong class is not caught
    // here; the cast fails where bind() passes the view to the constructor.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the numeric id into its resource name, so the message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static ChatRoomBinding bind(View rootView) {
    // Java evaluates arguments left to right. The root cast fails first if the root is not a
    // FrameLayout; otherwise the first missing id in this order is the one reported. For example,
    // if both blockView and imageDetails are absent, the error names blockView.
    return new ChatRoomBinding((FrameLayout) rootView,
        require(rootView, R.id.keyboardContainer), require(rootView, R.id.toolbar),
        require(rootView, R.id.messagesList), require(rootView, R.id.emptyStateProgressBar),
        require(rootView, R.id.blockView), require(rootView, R.id.toolbarEditingOverlay),
        require(rootView, R.id.requestContainer), require(rootView, R.id.requestButton),
        require(rootView, R.id.chatInputPanel), require(rootView, R.id.partnerDetails),
        require(rootView, R.id.imageDetails));
  }
}
