/*
 * Binds the views of the attachment_progress layout. inflate adds the layout's children to the
 * given parent, then bind looks up the container, the progress bar and the failure icon by id. If
 * any of them is absent, bind throws with the resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.solvovia.hole.R;

/**
 * View binding of attachment_progress, a merge layout inflated into AttachmentProgressView.
 */
public final class AttachmentProgressBinding {
  /**
   * This is the parent passed to inflate or bind, because a merge layout has no root of its own.
   */
  private final ViewGroup rootView;

  public final FrameLayout container;

  public final ProgressBar attachmentProgressBar;

  public final ImageView sendingFailed;

  private AttachmentProgressBinding(ViewGroup rootView, FrameLayout container,
      ProgressBar attachmentProgressBar, ImageView sendingFailed) {
    this.rootView = rootView;
    this.container = container;
    this.attachmentProgressBar = attachmentProgressBar;
    this.sendingFailed = sendingFailed;
  }

  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent: a merge layout can only be inflated into a parent, and bind then
   * searches that same parent.
   */
  public static AttachmentProgressBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.attachment_progress, parent);
    return bind(parent);
  }

  public static AttachmentProgressBinding bind(View rootView) {
    // id always holds the view being sought, so the error below names the first missing one; for
    // example, a layout without sendingFailed reports that id.
    int id = R.id.container;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = R.id.attachmentProgressBar;
      ProgressBar attachmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgressBar != null) {
        id = R.id.sendingFailed;
        ImageView sendingFailed = ViewBindings.findChildViewById(rootView, id);
        if (sendingFailed != null) {
          return new AttachmentProgressBinding((ViewGroup) rootView, container,
              attachmentProgressBar, sendingFailed);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
