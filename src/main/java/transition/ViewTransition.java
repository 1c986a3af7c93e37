package transition;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A generic interface for animating a new resource into a target {@link View}.
 *
 * @param <R> The type of the resource.
 */
public interface ViewTransition<R> {
  /**
   * Lets a transition reach the target view and read or replace its current drawable.
   */
  interface ViewAdapter {
    /**
     * Used, for example, to get Resources when a resource has to be wrapped as a Drawable.
     */
    View getView();
    /**
     * Returns the current Drawable for the target View or null if the View does not
     * yet have a Drawable.
     */
    Drawable getPlaceholder();

    /**
     * Sets the current Drawable for the target View to the given Drawable.
     *
     * @param drawable The new Drawable.
     */
    void setDrawable(Drawable drawable);
  }

  /**
   * Performs the transition between the current resource and the previously set resource (if any).
   *
   * @param current The new resource that is optionally ready to be transitioned in.
   * @param adapter An adapter to optionally get and set the resource on the target View.
   * @return {@code true} if a transition was applied.
   */
  boolean transition(R current, ViewAdapter adapter);
}
