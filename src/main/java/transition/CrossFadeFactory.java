package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/** A factory class that produces implementations of {@link CrossFadeTransition}. */
@SuppressWarnings({"WeakerAccess", "unused"})

public class CrossFadeFactory implements TransitionFactory<Drawable> {

  private final int duration;
  private CrossFadeTransition cachedTransition;
  private final boolean crossFadeEnabled;

  protected CrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = isCrossFadeEnabled;
  }

  private Transition<Drawable> createTransition() {
    // Created once and reused for every later build. This works because the transition holds only
    // the fixed duration and cross-fade flag.
    if (cachedTransition == null) {
      cachedTransition = new CrossFadeTransition(duration, crossFadeEnabled);
    }

    return cachedTransition;
  }

  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    // Memory-cache hits show with no animation, and every other source gets the shared cross fade.
    // isFirstResource plays no part in the choice.
    return dataSource == DataSource.MEMORY_CACHE ? NoTransition.getInstance() : createTransition();
  }

  /** Produces {@link CrossFadeFactory} instances. */
  public static class CrossFadeFactoryBuilder {
    /**
     * The default duration for the image fade
     */
    public static final int DEFAULT_DURATION_MS = 300;
    private final int duration;
    /**
     * Stays false unless setCrossFadeEnabled is called before build().
     */
    private boolean crossFadeEnabled;

    public CrossFadeFactoryBuilder() {
      this(DEFAULT_DURATION_MS);
    }

    /**
     * Creates a builder for factories that generate cross fade transitions.
     *
     * @param durationMillis Length of the transition in milliseconds.
     */
    public CrossFadeFactoryBuilder(int durationMillis) {
      this.duration = durationMillis;
    }

    public CrossFadeFactory build() {
      return new CrossFadeFactory(duration, crossFadeEnabled);
    }

    /**
     * Sets whether cross-fading is enabled.  See
     * {@link android.graphics.drawable.TransitionDrawable#setCrossFadeEnabled(boolean)}.
     *
     * @param crossFadeEnabled Whether cross-fading is enabled.
     * @return This builder.
     */
    public CrossFadeFactoryBuilder setCrossFadeEnabled(boolean crossFadeEnabled) {
      this.crossFadeEnabled = crossFadeEnabled;
      return this;
    }
  }
}
