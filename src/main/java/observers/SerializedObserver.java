/*
 * Wraps an Observer so that onNext, onError and onComplete reach it one at a time even when called
 * from several threads. A caller that finds a delivery in progress queues its notification, and
 * the thread holding the emitting flag drains the queue after its own call returns. The done flag
 * is checked before and inside the lock, so late signals are dropped or, for errors, sent to
 * RxJavaPlugins.
 */
package observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Serializes the notifications delivered to the downstream observer.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {
    final Observer<? super T> downstream;
    final boolean delayError;

    Disposable upstream;

    /**
     * Volatile so the unlocked fast-path checks see a terminal state set under the lock by another
     * thread.
     */
    volatile boolean done;

    /**
     * Created lazily in segments of 4, only while a thread is emitting; guarded by this object's
     * lock.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    boolean emitting;

    public SerializedObserver(Observer<? super T> actual) {
        this(actual, false);
    }

    public SerializedObserver(Observer<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate returns false and disposes d when upstream is already set, so downstream's
        // onSubscribe runs at most once.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item is treated as a protocol error: upstream is cancelled and the observer
        // terminates with NullPointerException.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }

            // Another thread is delivering, so the item is queued and that thread's drainLoop
            // emits it after its current call.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }

        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else if (emitting) {
                done = true;
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                Object err = NotificationLite.error(t);
                // With delayError the error waits behind queued items; otherwise setFirst puts it
                // in the first slot, so the drain meets the error first and stops there.
                if (delayError) {
                    q.add(err);
                } else {
                    q.setFirst(err);
                }
                return;
            } else {
                done = true;
                reportError = false;
                emitting = true;
            }
        }

        // True when done became true between the unlocked check and the lock; that second error
        // goes to RxJavaPlugins, not downstream.
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }

            done = true;
            emitting = true;
        }

        // No drain follows, because emitting stays true and nothing can be queued once done is
        // set.
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    // Delivers queued notifications until the queue is empty or a terminal event has been delivered.
    void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            // accept returns true after delivering a terminal notification, so the loop ends with
            // emitting still true and nothing more is delivered.
            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
