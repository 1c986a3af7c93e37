package observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer that holds its upstream in an atomic reference so it can be disposed from any thread.
 */
public abstract class AtomicDisposableObserver<T>
        implements Observer<T>, Disposable {
    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    /**
     * Should be overriden for initialization work
     */
    protected void onStart() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce accepts only the first disposable. A later one, or one arriving after dispose(),
        // is disposed instead, and onStart is skipped.
        if (EndConsumerHelper.setOnce(upstream, d, getClass())) {
            onStart();
        }
    }

    /**
     * Disposes the upstream.
     */
    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }

    /**
     * Returns true once the upstream has been disposed.
     */
    @Override
    public final boolean isDisposed() {
        // DISPOSED is a sentinel, so this is true even when dispose() ran before onSubscribe.
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
