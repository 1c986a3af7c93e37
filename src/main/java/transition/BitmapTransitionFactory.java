/*
 * Lets a Bitmap resource use a Drawable transition. toBitmap returns the Bitmap unchanged, and the
 * base class wraps it in a BitmapDrawable for the delegate's transition.
 */
package transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.TransitionFactory;

/** Transition factory for {@link Bitmap} resources. */
public class BitmapTransitionFactory extends DrawableTransitionFactory<Bitmap> {
  public BitmapTransitionFactory(TransitionFactory<Drawable> realFactory) {
    super(realFactory);
  }

  @Override
  protected Bitmap toBitmap(Bitmap current) {
    return current;
  }
}
