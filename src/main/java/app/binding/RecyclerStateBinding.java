/*
 * Binds the fragment_feed_user_action layout: a FrameLayout root holding a RecyclerView, a
 * FrameLayout container, a ProgressBar and three TextViews. inflate builds that layout from the
 * app's resources, optionally attaches it, and passes the new root to bind. bind resolves six ids
 * in order and throws naming the first one missing. The bare R in this file is the imported Google
 * Play services auth class, so every app id is written with its full package name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.R;

import androidx.viewbinding.ViewBindings;

public final class RecyclerStateBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  private RecyclerStateBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView headerText, @NonNull FrameLayout contentFrame,
      @NonNull TextView footerText, @NonNull ProgressBar progressBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.contentFrame = contentFrame;
    this.footerText = footerText;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written with the full package because the bare R refers to the imported library class;
    // attachToRoot is false so the inflated root, not the parent, reaches bind.
    View root =
        inflater.inflate(com.solvovia.hole.R.layout.fragment_feed_user_action, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order actionList, back, buttonsContainer, close, progress, then
      // title; id is updated before each lookup so that a failure names the one that was missing.
      id = com.solvovia.hole.R.id.actionList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.solvovia.hole.R.id.back;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = com.solvovia.hole.R.id.buttonsContainer;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = com.solvovia.hole.R.id.close;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = com.solvovia.hole.R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is taken from the imported library R class rather than
      // the app's, so it follows that class's value.
      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all six children are found.
      return new RecyclerStateBinding((FrameLayout) rootView, recyclerView, headerText,
          contentFrame, footerText, progressBar, titleText);
    }
    // getResourceName gives the package:type/entry form of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
