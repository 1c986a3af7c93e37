/*
 * Wraps a view that is itself the empty-state view, with no child lookups: bind casts the given
 * root and stores it twice, as the private root and as the public emptyView field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.solvovia.hole.screen.chats.chatList.view.ChatListEmptyView;

public final class ChatListEmptyBinding {
  @NonNull
  private final ChatListEmptyView rootView;

  @NonNull
  public final ChatListEmptyView emptyView;

  private ChatListEmptyBinding(@NonNull ChatListEmptyView rootView,
      @NonNull ChatListEmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @NonNull
  public ChatListEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ChatListEmptyView emptyView = (ChatListEmptyView) rootView;

    return new ChatListEmptyBinding((ChatListEmptyView) rootView, emptyView);
  }
}
