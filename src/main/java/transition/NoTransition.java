/*
 * Provides one shared Transition that does nothing, and a factory whose build hands out that same
 * object on every call. The unchecked casts in getInstance, getFactory and build work for any
 * resource type because transition never reads its arguments. transition returns false, which in
 * Glide means the caller must set the resource itself.
 */
package transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoTransition<R> implements Transition<R> {
  @SuppressWarnings("unchecked")
  public static <R> Transition<R> getInstance() {
    return (Transition<R>) instance;
  }

  static final NoTransition<?> instance = new NoTransition<Object>();

  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> getFactory() {
    return (TransitionFactory<R>) factoryInstance;
  }

  private static final TransitionFactory<?> factoryInstance = new NoTransitionFactory<>();

  @Override
  public boolean transition(R current, ViewAdapter adapter) {
    return false;
  }

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override
    @SuppressWarnings("unchecked")
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      return (Transition<R>) instance;
    }
  }
}
