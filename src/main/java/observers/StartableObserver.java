package observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.EndConsumerHelper;

/**
 * Observer that keeps its upstream disposable and calls {@link #onStart()} once it has been set.
 */
public abstract class StartableObserver<T> implements Observer<T> {
    private Disposable upstream;

    /**
     * Should be overriden for initialization work
     */
    protected void onStart() {
    }

    @Override
    public final void onSubscribe(Disposable upstream) {
        // validate rejects a second onSubscribe and disposes the newcomer, so onStart runs at most
        // once.
        if (EndConsumerHelper.validate(this.upstream, upstream, getClass())) {
            this.upstream = upstream;
            onStart();
        }
    }

}
