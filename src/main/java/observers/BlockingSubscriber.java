/*
 * Holds state for subscribers to share: received items and errors in lists whose size reads are
 * volatile, fields for modes, demand, completion and a thread, and a one-shot latch.
 */
package observers;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.VolatileSizeArrayList;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class BlockingSubscriber<T, U extends BlockingSubscriber<T, U>>
        implements Disposable {
    protected final List<T> items;
    protected final List<Throwable> errors;


    protected int sourceMode;

    protected int outputMode;

    protected long requested;

    protected boolean done = false;

    protected Thread thread;

    protected final CountDownLatch latch;

    protected BlockingSubscriber() {
        this.items = new VolatileSizeArrayList<>();
        this.errors = new VolatileSizeArrayList<>();
        // The latch starts at one, so a single countDown releases every thread waiting on it.
        this.latch = new CountDownLatch(1);
    }
}
