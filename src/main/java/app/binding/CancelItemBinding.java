/*
 * Binds a sent-request row to its views. bind() looks up the message text, then the cancel button,
 * under the given root. If either view is absent, it fails at once.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

/**
 * View binding of item_chat_cancel_request: the user's own contact request with its cancel button.
 */
public final class CancelItemBinding {
  private final LinearLayout rootView;

  public final TextView messageText;

  public final TextView cancelButton;

  private CancelItemBinding(LinearLayout rootView, TextView messageText, TextView cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static CancelItemBinding bind(View rootView) {
    // id is reused across both lookups, so the exception below names the view that failed. For
    // example, if the message text is found but cancelRequest is not, the error names
    // cancelRequest.
    int id = R.id.requestSentMessage;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText != null) {
      id = R.id.cancelRequest;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton != null) {
        // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
        return new CancelItemBinding((LinearLayout) rootView, messageText, cancelButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
