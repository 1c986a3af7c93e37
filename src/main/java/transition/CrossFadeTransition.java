/*
 * Cross-fades a new Drawable over what the target view currently shows. It builds a two-layer
 * TransitionDrawable, starts it and installs it through the adapter.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * A generic transition that transitions between two Drawables using a cross fade.
 */
public class CrossFadeTransition implements Transition<Drawable> {
  private final int duration;
  private final boolean crossFadeEnabled;

  public CrossFadeTransition(int duration, boolean isCrossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = isCrossFadeEnabled;
  }

  @Override
  public boolean transition(Drawable current, ViewAdapter adapter) {
    Drawable previous = adapter.getCurrentDrawable();
    // With no previous drawable, a transparent layer stands in, so the TransitionDrawable still
    // has two layers and the new image fades in from nothing.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }
    TransitionDrawable transitionDrawable =
        new TransitionDrawable(new Drawable[] {previous, current});
    transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);

    transitionDrawable.startTransition(duration);
    adapter.setDrawable(transitionDrawable);
    // Returning true tells Glide that this transition has already set the drawable on the view.
    return true;
  }
}
