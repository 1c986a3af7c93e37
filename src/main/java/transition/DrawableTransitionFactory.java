package transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Base {@link TransitionFactory} for resources that are converted to a {@link Bitmap} and then
 * animated as a {@link Drawable} by a delegate factory's {@link Transition}s.
 *
 * @param <R> The type of resource that will be converted to a Bitmap that can be animated.
 */
public abstract class DrawableTransitionFactory<R> implements TransitionFactory<R> {
  private final TransitionFactory<Drawable> delegate;

  public DrawableTransitionFactory(TransitionFactory<Drawable> delegate) {
    this.delegate = delegate;
  }

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    // The delegate chooses the Drawable transition from the data source and first-resource flag.
    // This factory only adapts the resource type, so that choice stays with the delegate.
    Transition<Drawable> drawableTransition = delegate.build(dataSource, isFirstResource);
    return new WrappedTransition(drawableTransition);
  }

  /**
   * Converts the resource to a Bitmap, which is wrapped in a Drawable and animated by the
   * {@link Transition}.
   *
   * @param current The current resource.
   * @return A Bitmap that is ready to be animated as a Drawable.
   */
  protected abstract Bitmap toBitmap(R current);

  private final class WrappedTransition implements Transition<R> {
    private final Transition<Drawable> delegate;

    WrappedTransition(Transition<Drawable> delegate) {
      this.delegate = delegate;
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
      Resources resources = adapter.getView().getResources();

      // A new BitmapDrawable is built on every call from the target view's Resources, so the
      // bitmap takes that display's density.
      BitmapDrawable drawable = new BitmapDrawable(resources, toBitmap(current));

      return delegate.transition(drawable, adapter);
    }
  }
}
